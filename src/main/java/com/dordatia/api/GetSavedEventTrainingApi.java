/*
 * Fetches a user's saved programs of one type under a subscription and passes them to a
 * GetSavedEventTrainingListener as ItemEventTraining objects. A progress indicator is shown while
 * the asynchronous request runs and is hidden on each path. Only a received reply reaches the
 * listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetSavedEventTrainingListener;
import com.dordatia.utils.ProgressBarHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSavedEventTrainingApi {

    static String TAG = GetSavedEventTrainingApi.class.getSimpleName();

    /**
     * Fetches saved programs for one user. vcc_userid, vcc_subs_id and program_type go to
     * getvccproslctdprgm in that order, all as strings.
     */
    public static void getEventTraining(Context mContext,  String vcc_userid, String vcc_subs_id, String program_type, GetSavedEventTrainingListener listener) {

        Call<ArrayList<ItemEventTraining>> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            call = service.getvccproslctdprgm(vcc_userid,vcc_subs_id,program_type);
        }
        call.enqueue(new Callback<ArrayList<ItemEventTraining>>() {
            @Override
            public void onResponse(Call<ArrayList<ItemEventTraining>> call, Response<ArrayList<ItemEventTraining>> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    // The ArrayList is null for a non-2xx reply. A listener that iterates it
                    // without a check throws, and that exception is caught below and only logged.
                    ArrayList<ItemEventTraining> eventTrainings=response.body();
                    listener.getAllevents(eventTrainings);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  email exist api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ItemEventTraining>> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                // No listener call follows, so a failed request produces no result for the caller.
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
