/*
 * Sends a profile update through the shared ApiService. editProfile shows a progress bar and
 * enqueues the call; on the reply it hides the bar and passes the body to the listener. Retrofit
 * runs both callbacks on the main looper, as RetroClient configures, so the listener may update
 * views directly.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.EditProfileListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileApi {

    /**
     * Log tag for both the response path and the failure path.
     */
    static String TAG = "EditProfileApi";

    /**
     * Saves the profile of the session's user; the arguments go out in ApiService.editProfile
     * order. The listener gets the body, null for a non-2xx reply; a failure is only logged.
     */
    public static void editProfile(Context context, String token_value, String device_id, String fname, String lname,
                                   String country_code, String phone, String phone_verified, String job_title, String company,
                                   String designation, String industry, String address, String city, String state,
                                   String country, String postal_code, String password, final EditProfileListener listener) {
        ApiService apiService = RetroClient.getSubscriptionService();
        // Shown before the enqueue and hidden on each callback path, including the one where the
        // listener throws.
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        apiService.editProfile(token_value, device_id, fname, lname, country_code, phone, phone_verified, job_title, company,
                designation, industry, address, city, state, country, postal_code, password).enqueue(new Callback<EditProfileResponse>() {
            @Override
            public void onResponse(Call<EditProfileResponse> call, Response<EditProfileResponse> response) {
                // An exception thrown by the listener is caught here and only logged.
                try {
                    progressBarHandler.hideProgressbar();
                    listener.onEditProfileResponse(response.body());
                } catch (Exception e) {
                    Log.e(TAG, "exception in edit profile api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<EditProfileResponse> call, Throwable t) {
                // The listener is not called here, so a caller waiting on it gets no reply at all.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
