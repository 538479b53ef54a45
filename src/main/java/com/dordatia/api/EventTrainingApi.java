package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.EventTrainingListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTrainingApi {
    static String TAG = "EventTrainingApi";
    /**
     * Saves the picked programs of one type for a user and subscription. The type is passed back to the
     * listener with the response.
     */
    public static void setEventTraining(final Context context, String vcc_user_id, String vcc_subs_id,String type,String program_ids, final EventTrainingListener listener){

        ApiService apiService= RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler=new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        Call<EventTrainigResponse> call= apiService.setEventTraining(vcc_user_id, vcc_subs_id,type,program_ids);
        call.enqueue(new Callback<EventTrainigResponse>() {
            @Override
            public void onResponse(Call<EventTrainigResponse> call, Response<EventTrainigResponse> response) {
                try
                {
                    progressBarHandler.hideProgressbar();
                    EventTrainigResponse eventTrainingResponse=response.body();
                    // The inner class captures type, which Java allows because the
                    // parameter is effectively final.
                    listener.saveEventTraining(eventTrainingResponse,type);

                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  email exist api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<EventTrainigResponse> call, Throwable t) {
                // Failure hides the bar and skips the listener, so the flag is not reported back.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
