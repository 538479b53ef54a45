/*
 * Posts an email address to the newsletter endpoint through the context-aware API service and
 * hands the parsed reply to a NewsLettersListener. No progress bar is shown here.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.NewsLettersListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewslettersApi {
    static String TAG = "NewslettersApi";

    public static void getNewslettersResponse(Context activity, String email, NewsLettersListener newsLettersResponseListener) {
        ApiService apiService = RetroClient.getApiService(activity);

        Call<NewslettersResponse> call = apiService.emailNewsLetter(email);

        call.enqueue(new Callback<NewslettersResponse>() {
            @Override
            public void onResponse(Call<NewslettersResponse> call, Response<NewslettersResponse> response) {
                try {

                    NewslettersResponse newslettersResponse = response.body();
                    // The listener also gets null when the reply is not 2xx, since body() is null
                    // then.
                    newsLettersResponseListener.onNewslettersResponse(newslettersResponse);


                } catch (Exception e) {
                    Log.e(TAG, "exception in  article detail api.." + e);

                }
            }

            @Override
            public void onFailure(Call<NewslettersResponse> call, Throwable t) {
                // On failure the listener is not called; only a log line records it.
                Log.e(TAG, "inside failure.." + t.getMessage());

            }
        });
    }
}
