/*
 * Posts a JSON request body to the subscription service's generateHash endpoint and delivers the
 * three returned hash strings to a GenerateHashListener. A progress indicator covers the
 * asynchronous call. Both a server reply and a failure reach the listener, the failure as null.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GenerateHashListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateHashApi {

    static String TAG = GenerateHashApi.class.getSimpleName();

    /**
     * jsonBody is passed through as a String, without being parsed or validated here, so its
     * contents must already match what the endpoint expects.
     */
    public static void getHashResponse(Context mContext, String jsonBody, GenerateHashListener listener) {

        Call<GenerateHashResponse> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            call = service.generateHash(jsonBody);
        }
        call.enqueue(new Callback<GenerateHashResponse>() {
            @Override
            public void onResponse(Call<GenerateHashResponse> call, Response<GenerateHashResponse> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    // A non-2xx reply yields a null body, so the listener sees null here too, the
                    // same value it gets in onFailure.
                    GenerateHashResponse hashResponse=response.body();
                    listener.onHashGenerateResponse(hashResponse);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  generate hash api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<GenerateHashResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                // The listener gets null, as for a non-2xx reply.
                progressBarHandler.hideProgressbar();
                listener.onHashGenerateResponse(null);
            }
        });
    }

}
