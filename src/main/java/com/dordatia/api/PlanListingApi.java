/*
 * Fetches the plan list asynchronously through the subscription service and hands the parsed list
 * to a listener. A progress bar is shown before the call is queued and hidden when either callback
 * runs. On a network failure the listener is never called, so the caller gets no answer and must
 * not wait on one.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.PlanListResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanListingApi {

    static String TAG = "PlanListingApi";

    public static void getPlanListResponse(Context context, final PlanListResponseListener listener){
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        apiService.getPlanList().enqueue(new Callback<ArrayList<PlanData>>() {
            @Override
            public void onResponse(Call<ArrayList<PlanData>> call, Response<ArrayList<PlanData>> response) {
                try {
                    progressBarHandler.hideProgressbar();

                    ArrayList<PlanData> res = response.body();

                    // response.body() is null for a non-2xx reply, so the listener may receive
                    // null; an exception the listener throws is caught below and only logged.
                    listener.onPlanListResponse(res);

                } catch (Exception e) {
                    Log.e(TAG, "exception in  plan listing api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PlanData>> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
