/*
 * Fetches the user details asynchronously with Retrofit and hands the parsed body to the listener,
 * with a progress bar shown from the call until a reply or failure arrives. Only onResponse calls
 * the listener, so on a network failure the listener gets no callback and the caller must not wait
 * on it.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetUserDetailsListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserDetailsApi {
    static String TAG="GetUserDetailsApi";
    public static void getUserDetailResponse(Context context, String token_value,String device_id,final GetUserDetailsListener listener) {
        final ApiService apiService =  RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        final Call<GetUserDetailResponse> call = apiService.getUserDetails(token_value,device_id);
        call.enqueue(new Callback<GetUserDetailResponse>() {
            @Override
            public void onResponse(Call<GetUserDetailResponse> call, Response<GetUserDetailResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // Retrofit gives a null body for an unsuccessful HTTP status, so the listener
                    // can receive null here.
                    GetUserDetailResponse getUserDetailResponse = response.body();
                    listener.onUserDetailsResponse(getUserDetailResponse);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  get user detail api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }
            @Override
            public void onFailure(Call<GetUserDetailResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
