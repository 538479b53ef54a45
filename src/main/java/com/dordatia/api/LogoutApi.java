/*
 * Sends a logout request with a token value and device id through the subscription service and
 * passes the parsed reply to a LogoutResponseListener. A progress bar for the context is shown
 * while the call runs.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.LogoutResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutApi {
    static String TAG = "LogoutApi";

    public static void logoutResponse(Context context, String tokenValue, String deviceId, LogoutResponseListener logoutResponseListener) {
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        Call<LogoutResponse> call = apiService.logout(tokenValue, deviceId);
        call.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // body() is null for a non-2xx reply, and that null goes to the listener as
                    // is.
                    LogoutResponse logoutResponse = response.body();
                    logoutResponseListener.onLogoutResponse(logoutResponse);


                } catch (Exception e) {
                    Log.e(TAG, "exception in  logout api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                // Unlike the success path, failure only hides the bar and logs; the listener is
                // never called.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
