/*
 * Requests the user's WhatsApp opt-in details by user id through the subscription service, with a
 * progress bar shown for the length of the call. Unlike the user detail request, the listener gets
 * a result on both paths. A reply passes on the parsed body, and a network failure passes on a
 * locally built response with opt-in status 0.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.WhatsAppListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetWhatsAppDetailApi {
    static String TAG="GetWhatsAppDetailApi";
    public static void getGetWhatsAppDetailApi(Context context, String userID, final WhatsAppListener listener) {
        final ApiService apiService =  RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        final Call<WhatsAppResponse> call = apiService.getWhatsAppDetails(userID);
        call.enqueue(new Callback<WhatsAppResponse>() {
            @Override
            public void onResponse(Call<WhatsAppResponse> call, Response<WhatsAppResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // May be null when the server answers with an error status, since Retrofit
                    // parses only successful bodies.
                    WhatsAppResponse getWhatsAppResponse = response.body();
                    listener.getWhatsAppResponse(getWhatsAppResponse);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  get user detail api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }
            @Override
            public void onFailure(Call<WhatsAppResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                // Fall back to "not opted in" so the listener still gets a result
                WhatsAppResponse res = new WhatsAppResponse();
                res.setWaOptinStatus("0");
                // Here the listener runs before the progress bar is hidden, the reverse of the
                // order in onResponse.
                listener.getWhatsAppResponse(res);
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
