/*
 * Asks the subscription service whether a mobile number already exists for the given user id and
 * passes the parsed PhoneExistResponse to a PhoneExistListener. A progress bar is shown while the
 * call runs.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.PhoneExistListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneExistApi {
    static String TAG = "PhoneExistApi";

    public static void getPhoneExistResponse(Context context, String mobile, String userId, PhoneExistListener phoneExistListener) {
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        Call<PhoneExistResponse> call = apiService.phoneExist(mobile, userId);
        call.enqueue(new Callback<PhoneExistResponse>() {
            @Override
            public void onResponse(Call<PhoneExistResponse> call, Response<PhoneExistResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // A non-2xx reply makes body() null, and that null goes to the listener.
                    PhoneExistResponse phoneExistResponse = response.body();
                    phoneExistListener.onPhoneExistResponse(phoneExistResponse);


                } catch (Exception e) {
                    // Reached if hiding the bar or the listener throws; the exception is only
                    // logged.
                    Log.e(TAG, "exception in  phone exist api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<PhoneExistResponse> call, Throwable t) {
                // Failure hides the bar and logs but never calls the listener.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
