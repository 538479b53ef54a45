/*
 * Fetches the designation list from the subscription service and hands it to a
 * DesignationListResponseListener, covering the request with a progress bar created for this call.
 * Every outcome hides the bar, and only a received HTTP response reaches the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.DesignationListResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignationListingApi {
    static String TAG = "DesignationListingApi";

    public static void  getDesignationListResponse(final Context context, final DesignationListResponseListener listener){

        ApiService apiService= RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler=new ProgressBarHandler(context);
        // Shown before the call is queued, so the bar stays up for the whole round trip.
        progressBarHandler.showProgressbar();
        Call<ArrayList<DesignationData>> call= apiService.getDesignationList();
        call.enqueue(new Callback<ArrayList<DesignationData>>() {
            @Override
            public void onResponse(Call<ArrayList<DesignationData>> call, Response<ArrayList<DesignationData>> response) {
                try
                {
                    // Hidden before the listener runs, and again in the catch, so an exception
                    // there cannot leave the bar visible; a non-2xx reply passes a null list.
                    progressBarHandler.hideProgressbar();
                    ArrayList<DesignationData> list = response.body();
                    listener.onDesignationListResponse(list);
                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  designation listing api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DesignationData>> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
