/*
 * Fetches an article ID response asynchronously through Retrofit and passes the parsed body to the
 * caller's listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.ArticleIDListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleIDApi {
    static String TAG = "ArticleIDApi";
    /**
     * Returns as soon as the call is enqueued. The listener runs only when an HTTP response
     * arrives, and Retrofit leaves the body null for unsuccessful status codes. On a network
     * failure only a log entry is written, and the listener is never called.
     */
    public static void getArticleIdResponse(Context context, final ArticleIDListener callback, String url){
        ApiService apiService = RetroClient.getApiService(context);
        ProgressBarHandler progress = new ProgressBarHandler(context);

        Call<ArticleIDResponse> call = apiService.getArticleID(url);

        call.enqueue(new Callback<ArticleIDResponse>() {
            @Override
            public void onResponse(Call<ArticleIDResponse> call, Response<ArticleIDResponse> response) {
                try{
                    progress.hideProgressbar();
                    ArticleIDResponse articleIDResponse = response.body();
                    // Any exception thrown by the listener is caught below and logged, so it does
                    // not propagate out of Retrofit's callback.
                    callback.onArticleIDResponse(articleIDResponse);
                }catch (Exception e) {
                    Log.e(TAG, "exception in  article id  api.."+e);
                    progress.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ArticleIDResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.."+t.getMessage());
                progress.hideProgressbar();
            }

        });
    }
}
