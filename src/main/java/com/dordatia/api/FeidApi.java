package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.FeidListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests the feid of a content id and type and passes it to the listener.
 */
public class FeidApi {
    static String TAG = "FeidApi";

    /**
     * To get id and call listener for response
     *
     * @param context the context
     * @param listener the listener
     * @param content_id the content id
     * @param content_type the content type
     */
    public static void getArticleIdResponse(final Context context,final FeidListener listener, String content_id, String content_type) {

        ApiService apiService= RetroClient.getApiService(context);
        final ProgressBarHandler progressBarHandler= new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();

        // content_id goes before content_type, matching the parameters of getFeId.
        Call<FeidResponse> call= apiService.getFeId(content_id,content_type);



        call.enqueue(new Callback<FeidResponse>() {
            @Override
            public void onResponse(Call<FeidResponse> call, Response<FeidResponse> response) {
                try
                {
                    progressBarHandler.hideProgressbar();
                    // A null body reaches the listener as null.
                    FeidResponse feidResponse= response.body();

                    listener.onFeidResponse(feidResponse);

                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  article id  api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<FeidResponse> call, Throwable t) {
                // On failure the listener is not called, so callers get no result.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
