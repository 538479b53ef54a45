/*
 * Posts a user's new password and its confirmation through the subscription service and passes the
 * ResetPasswordResponse to a listener, with a progress bar shown until a callback runs.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.ResetPasswordListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordApi {

    static String TAG = "ResetPasswordApi";

    /**
     * All three arguments are Strings in the order user id, new, confirmation. A swapped argument compiles
     * and sends the wrong value.
     */
    public static void resetPasswordResponse(Context context, String vcc_user_id, String new_password, String confirm_password, final ResetPasswordListener listener){
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // Both password strings go to the server unchanged; nothing in this method compares them.
        apiService.resetPassword(vcc_user_id, new_password, confirm_password).enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();

                    ResetPasswordResponse res = response.body();

                    // If the listener throws, the catch logs it and hides the progress bar a
                    // second time.
                    listener.onResetPassword(res);

                } catch (Exception e) {
                    Log.e(TAG, "exception in  login  api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                // On network failure the listener gets null, as for a non-2xx reply.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
                // This call sits outside any try block, so an exception thrown by the listener on
                // this path is not caught here.
                listener.onResetPassword(null);
            }
        });
    }
}
