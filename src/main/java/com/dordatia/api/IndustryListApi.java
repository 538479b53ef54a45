/*
 * Fetches the full list of industries from the subscription service as a JSON array, with a
 * progress bar shown while the call runs, and hands the list to the listener on any HTTP reply. A
 * network failure only logs and hides the bar, so the listener hears nothing in that case.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.IndustryListResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndustryListApi {
    static String TAG="IndustryListApi";
    public static void getIndustryListResponse(Context context, final IndustryListResponseListener listener) {
        final ApiService apiService =  RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        final Call<ArrayList<IndustryData>> call = apiService.getIndustryList();
        call.enqueue(new Callback<ArrayList<IndustryData>>() {
            @Override
            public void onResponse(Call<ArrayList<IndustryData>> call, Response<ArrayList<IndustryData>> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // Null rather than an empty list when the status is unsuccessful, so the
                    // listener should check before iterating.
                    ArrayList<IndustryData> industryDataArrayList = response.body();
                    listener.onIndustryListResponse(industryDataArrayList);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  industry listing api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }
            @Override
            public void onFailure(Call<ArrayList<IndustryData>> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
