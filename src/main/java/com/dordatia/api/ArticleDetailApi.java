/*
 * Fetches one article's detail asynchronously and hands it to a listener, showing a progress bar
 * from just before the request until its callback finishes. Callers use the single static method,
 * which enqueues the request. The listener gets the parsed body, or null after a non-2xx reply or
 * a network failure, together with the caller's isLoadMore flag unchanged.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.NewsDetailResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleDetailApi {
    static String TAG= ArticleDetailApi.class.getSimpleName();

    public static void getArticleDetailResponse(Context context, String id, String
            token_value, String device_id, NewsDetailResponseListener listener,boolean isLoadMore) {

        ApiService apiInterface = RetroClient.getApiService(context);

        // A new handler is made for each call and captured by the callback, so each request hides
        // only the progress bar it showed.
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        apiInterface.getArticleDetail(id, token_value,device_id).enqueue(
                new Callback<ArticleDetailResponse>() {
                    @Override
                    public void onResponse(Call<ArticleDetailResponse> call,
                                           Response<ArticleDetailResponse> response) {
                        // If the listener throws, the catch logs the exception and hides the bar
                        // again; the listener is not called a second time.
                        try {
                            progressBarHandler.hideProgressbar();
                            ArticleDetailResponse articleDetailResponse = response.body();

                            if (listener != null)
                                listener.onNewsDetailResponse(articleDetailResponse,isLoadMore);
                        } catch (Exception e) {
                            Log.e(TAG, "exception in  article detail api.." + e);
                            progressBarHandler.hideProgressbar();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArticleDetailResponse> call, Throwable t) {
                        // Log error here since request failed
                        Log.e(TAG, "inside failure.." + t.getMessage());
                        // On failure the listener gets null, as for a non-2xx reply.
                        progressBarHandler.hideProgressbar();
                        if (listener != null)
                            listener.onNewsDetailResponse(null, isLoadMore);

                    }
                });
    }
}
