/*
 * Sends a forgot-password request for an email address and hands the parsed ForgotPasswordResponse
 * to a ForgotPasswordListener. A progress indicator is shown before the asynchronous call is
 * queued and is hidden in each callback path. Only a received HTTP reply reaches the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.ForgotPasswordListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordApi {



    static String TAG = ForgotPasswordApi.class.getSimpleName();

    /**
     * Returns at once, and the result arrives later through listener. email goes to forgotpassword
     * as given, with no null or format check here.
     */
    public static void forgotPasswordResponse(Context mContext, String email, ForgotPasswordListener listener) {

        Call<ForgotPasswordResponse> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            call = service.forgotpassword(email);
        }
        call.enqueue(new Callback<ForgotPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    // For a non-2xx reply Retrofit's body() is null, so the listener then gets
                    // null and has to handle it.
                    ForgotPasswordResponse forgotPasswordResponse=response.body();
                    listener.onForgotPasswordListener(forgotPasswordResponse);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  login  api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                // On a network or conversion failure the listener is never called, so the caller
                // gets no result at all.
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
