/*
 * Sends user feedback with device details to the API service and passes the server's reply to a
 * FeedbackResponseListener. Connectivity is checked first: with no network a popup is shown and
 * nothing is queued; otherwise a progress bar covers the request and is hidden on response,
 * exception and failure.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.FeedbackResponseListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MyUtils;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackApi {

    private static String TAG = "FeedbackApi";

    /**
     * Get feedback response.
     *
     * @param context the context
     * @param listener the listener
     * @param userId the userId
     * @param deviceId the deviceId
     * @param deviceType the deviceType
     * @param feedback the feedback
     */
    public static void getFeedbackResponse(final Context context, final FeedbackResponseListener listener, String userId, String deviceId, String deviceType, String feedback) {

        // Checked before any client or progress bar is created, so the offline path leaves no bar
        // to dismiss.
        if(!CheckNetwork.isInternetAvailable(context)){

            MyUtils.showNointernetPopup(context);

        }else {
            ApiService apiService = RetroClient.getApiService(context);

            final ProgressBarHandler progressBarHandler= new ProgressBarHandler(context);

            // userId, deviceId, deviceType and feedback are passed positionally to saveFeedback in
            // that order.
            Call<FeedbackResponse> call= apiService.saveFeedback(userId,deviceId,deviceType,feedback);

            // Shown only after the call is built and just before it is queued.
            progressBarHandler.showProgressbar();

            call.enqueue(new Callback<FeedbackResponse>() {
                @Override
                public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                    try
                    {
                        progressBarHandler.hideProgressbar();
                        // May be null on a non-2xx reply, and the listener receives it either way.
                        FeedbackResponse feedbackResponse= response.body();

                        listener.onFeedbackResponse(feedbackResponse);

                    }catch (Exception e)
                    {
                        Log.e(TAG, "exception in  save feedback api" + e);
                        progressBarHandler.hideProgressbar();
                    }
                }

                @Override
                public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                    Log.e(TAG, "inside failure.." + t.getMessage());
                    progressBarHandler.hideProgressbar();
                }
            });
        }

    }
}
