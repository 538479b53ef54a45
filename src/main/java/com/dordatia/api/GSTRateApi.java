/*
 * Fetches the current GST rate from the subscription service and passes the parsed reply to a
 * GSTRateListener. The progress indicator is shown before the request is queued and hidden on each
 * path. Both a received reply and a failed request end in a call to the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GSTRateListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GSTRateApi {

    static String TAG = GSTRateApi.class.getSimpleName();

    /**
     * Takes no request parameters. The method returns at once, and the rate arrives later through
     * listener.
     */
    public static void getGstRate(Context mContext, GSTRateListener listener) {

        Call<GSTRateResponse> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();

            call = service.getGSTRate();

        call.enqueue(new Callback<GSTRateResponse>() {
            @Override
            public void onResponse(Call<GSTRateResponse> call, Response<GSTRateResponse> response) {

                // If the listener throws, the exception is only logged and the progress bar is
                // hidden a second time. The exception does not reach the caller.
                try {
                    progressBarHandler.hideProgressbar();
                    GSTRateResponse gstRateResponse=response.body();
                    listener.onGSTRateResponse(gstRateResponse);
                } catch (Exception e) {
                    Log.e(TAG, "exception in get GST Rate  api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<GSTRateResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                // The listener gets null, as for a non-2xx reply.
                progressBarHandler.hideProgressbar();
                listener.onGSTRateResponse(null);
            }
        });
    }

}
