/*
 * Loads the home news feed through the service that RetroClient.getApiServiceRough builds and
 * passes the parsed HomeNews to the listener.
 */
package com.dordatia.api;

import android.content.Context;

import com.dordatia.listeners.NewsResponseListenerNew;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeNewApi {
    static String TAG = HomeNewsApi.class.getSimpleName();
    public static void getHomeNewResponse(Context context, String authKey, final NewsResponseListenerNew listener,
                                          Integer page, boolean isRefreshViewVisible, boolean pagination) {
        final ApiService apiService =  RetroClient.getApiServiceRough(context);
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);

        // The bar is shown only for a first load with the refresh view visible, never while
        // paging, yet hideProgressbar runs on every path.
        if (isRefreshViewVisible && !pagination)
            progressBarHandler.showProgressbar();
        Call<HomeNews> call = apiService.getHomeNewsNew();
        call.enqueue(new Callback<HomeNews>() {
            @Override
            public void onResponse(Call<HomeNews> call, Response<HomeNews> response) {
                progressBarHandler.hideProgressbar();
                // There is no try block here, so an exception from the listener propagates into
                // Retrofit's callback. A failed request calls nothing on the listener.
                HomeNews news = response.body();
                listener.onNewsResponse(news);
            }
            @Override
            public void onFailure(Call<HomeNews> call, Throwable t) {
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
