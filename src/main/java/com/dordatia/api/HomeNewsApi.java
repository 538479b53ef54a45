/*
 * Requests one page of home news using the page number passed in and hands the parsed NewsResponse
 * to the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.NewsResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeNewsApi {
    static String TAG="HomeNewsApi";
    public static void getHomeNewsResponse(Context context, final NewsResponseListener listener, Integer page, boolean isRefreshViewVisible, boolean pagination) {
        final ApiService apiService =  RetroClient.getApiService(context);
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        // Paginated loads and loads without the refresh view skip the bar, so later pages arrive
        // without covering the screen.
        if (isRefreshViewVisible && !pagination)
            progressBarHandler.showProgressbar();
        Call<NewsResponse> call = apiService.getHomeNews(page);

        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                progressBarHandler.hideProgressbar();
                // Can be null for an error status, and the listener is called either way, while
                // onFailure only logs and hides the bar.
                NewsResponse news = response.body();
                listener.onNewsResponse(news);
            }
            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
