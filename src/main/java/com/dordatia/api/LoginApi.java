/*
 * Sends a login request with email, password, device id and device OS through the subscription
 * service and hands the parsed reply to a LoginResponseListener. A progress bar is shown before
 * the call is queued and hidden on both callback paths before the listener is called, so the
 * listener always runs after the bar has been dismissed.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.LoginResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginApi {
    static String TAG = "LoginApi";

    public static void loginResponse(Context context, String email, String password, String deviceid, String deviceOs, LoginResponseListener loginResponseListener) {
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        // The bar is shown before enqueue because enqueue returns at once and the reply arrives
        // later on a callback, so this method itself yields nothing.
        progressBarHandler.showProgressbar();
        Call<LoginResponse> call = apiService.login(email, password, deviceid, deviceOs);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // body() is null for a non-2xx reply, so the listener must handle null here as
                    // well as on the failure path.
                    LoginResponse userResponse = response.body();
                    loginResponseListener.onLoginResponse(userResponse);


                } catch (Exception e) {
                    Log.e(TAG, "exception in  login  api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // On network or conversion failure the listener gets null, as for a non-2xx reply.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
                loginResponseListener.onLoginResponse(null);
            }
        });
    }
}
