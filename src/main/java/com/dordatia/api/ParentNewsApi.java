/*
 * Fetches one page of articles for a parent category, with a page number and a premium value,
 * through the API service returned by getApiServiceRough. It hands the parsed ParentNewsResponse
 * to the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.ParentNewsResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentNewsApi {
    static String TAG = "ParentNewsApi";

    public static void getParentNewsResponse(Context activity, ParentNewsResponseListener parentNewsResponseListener, String parentCategory, Integer page, Integer premium, boolean showProgress, boolean loadMore) {
        ApiService apiService = RetroClient.getApiServiceRough(activity);

        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(activity);
        // The bar shows only for a first load that asks for it; with loadMore true it stays hidden
        // even if showProgress is set. For example, showProgress true with loadMore false shows
        // it, while true and true does not.
        if (showProgress && !loadMore) {
            progressBarHandler.showProgressbar();
        }

        Call<ParentNewsResponse> call = apiService.getParentNews(parentCategory, page, premium);

        call.enqueue(new Callback<ParentNewsResponse>() {
            @Override
            public void onResponse(Call<ParentNewsResponse> call, Response<ParentNewsResponse> response) {
                try {
                    // Hide runs on every reply, whether or not the bar was shown.
                    progressBarHandler.hideProgressbar();
                    ParentNewsResponse parentNewsResponse = response.body();
                    parentNewsResponseListener.onParentNewsResponse(parentNewsResponse);


                } catch (Exception e) {
                    Log.e(TAG, "exception in parent  news  api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ParentNewsResponse> call, Throwable t) {
                // Failure does not reach the listener.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
