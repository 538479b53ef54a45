/*
 * Shows a progress bar, requests user details for a token and device id from the subscription
 * service, and passes the GetUserDetailResponse to a GetUserDetailsListener. The bar is hidden on
 * both the response and failure paths. Only onResponse calls the listener, with null for a non-2xx
 * reply.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetUserDetailsListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetWhatsAppStatus
{

    static String TAG = "SetWhatsAppStatus";

    /**
     * Sends the getUserDetails request with tokenValue and deviceId and reports the result through
     * GetUserDetailsListener.
     */
    public static void setWhatsAppStatus(final Context context, String tokenValue, String deviceId, final GetUserDetailsListener getUserDetailsListener)
    {

        // getSubscriptionService needs no Context; context is used only to build the progress bar
        // handler.
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // Arguments go in the order tokenValue, deviceId.
        apiService.getUserDetails(tokenValue,deviceId).enqueue(new Callback<GetUserDetailResponse>()
        {
            @Override
            public void onResponse(Call<GetUserDetailResponse> call, Response<GetUserDetailResponse> response)
            {
                try
                {
                    // Hidden first, so the bar is already closed when the listener runs.
                    progressBarHandler.hideProgressbar();
                    GetUserDetailResponse getUserDetailResponse = response.body();
                    getUserDetailsListener.onUserDetailsResponse(getUserDetailResponse);
                }
                catch (Exception e)
                {
                    // Reached if body() or the listener throws; hiding again covers a throw from
                    // the first hide call.
                    Log.e(TAG, "exception in  get user detail api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<GetUserDetailResponse> call, Throwable t)
            {
                // On a network failure the listener is not called, so a caller waiting on it gets
                // no signal.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
