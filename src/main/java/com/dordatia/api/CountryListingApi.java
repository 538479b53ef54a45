/*
 * Loads the full country list from the subscription service and delivers it to a
 * CountryListResponseListener while a progress bar is shown. The bar is shown before the call is
 * queued and hidden in the success, exception and failure paths; a network failure is logged and
 * never calls the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.CountryListResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryListingApi {
    static String TAG = "CountryListingApi";
    public static void  getCountryListResponse(final Context context, final CountryListResponseListener listener){

        ApiService apiService= RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler=new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        Call<ArrayList<CountryData>> call= apiService.getCountryList();
        call.enqueue(new Callback<ArrayList<CountryData>>() {
            @Override
            public void onResponse(Call<ArrayList<CountryData>> call, Response<ArrayList<CountryData>> response) {
                try
                {
                    // Hiding comes first so the bar is dismissed even if the listener throws; a
                    // non-2xx reply delivers a null list.
                    progressBarHandler.hideProgressbar();
                    ArrayList<CountryData> list = response.body();
                    listener.onCountryListResponse(list);
                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  country listing api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CountryData>> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
