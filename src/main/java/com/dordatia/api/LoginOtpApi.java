/*
 * Starts a mobile-number login through the subscription service and reports the LoginResponse, or
 * null, to an OtpLoginListener. The progress bar tied to the given context is shown while the
 * request is in flight and hidden before the listener is called on both the success and failure
 * paths.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.OtpLoginListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginOtpApi {
    static String TAG = "LoginOtpApi";

    /**
     * This works like LoginApi but sends the mobile number in place of an email and password. The result
     * arrives only through otpListener.
     */
    public static void loginOtpApi(Context context, String mobile, String deviceId, String deviceOs, OtpLoginListener otpListener) {
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        Call<LoginResponse> call = apiService.userOtpLogin(mobile, deviceId, deviceOs);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // A reply that is not 2xx leaves body() null, which reaches the listener just
                    // as in the failure case below.
                    LoginResponse userResponse = response.body();
                    otpListener.OtpListener(userResponse);

                } catch (Exception e) {
                    // Reached when hiding the bar or the listener throws. The bar is hidden again
                    // and the error is only logged, so the listener is not told again.
                    Log.e(TAG, "exception in verfiy otp api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // On failure the listener gets null, as for a non-2xx reply.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
                otpListener.OtpListener(null);
            }
        });
    }
}
