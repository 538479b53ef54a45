/*
 * Submits a payment result to the subscription service and passes the parsed SendPaymentResponse
 * to a SendPaymentListener. A progress bar is shown before the call is queued and hidden on each
 * completion path. The listener is called only from onResponse, and gets null for a non-2xx reply;
 * a network failure is only logged.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.SendPaymentListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPaymentResponseApi
{

    static String TAG = "SendPaymentResponseApi";

    /**
     * The six strings go to ApiService.sendPaymentResponse unchanged and in this order, so the
     * caller must prepare each one in the form that endpoint expects; context is used only for the
     * progress bar.
     */
    public static void sendPaymentResponse(final Context context, String vccUserIdAndService, String decodedPaymentStatus, String deviceIDAndAmount, String encodedPaymentStatus, String paymentId, String base64DeviceID, final SendPaymentListener sendPaymentListener)
    {

        // getSubscriptionService takes no Context, unlike getApiService in the search call.
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        apiService.sendPaymentResponse(vccUserIdAndService, decodedPaymentStatus, deviceIDAndAmount, encodedPaymentStatus, paymentId, base64DeviceID).enqueue(new Callback<SendPaymentResponse>()
        {
            @Override
            public void onResponse(Call<SendPaymentResponse> call, Response<SendPaymentResponse> response)
            {
                try
                {
                    // Hidden before the body is read so the bar closes even when the listener
                    // takes over the screen or throws.
                    progressBarHandler.hideProgressbar();
                    SendPaymentResponse sendPaymentResponse = response.body();
                    sendPaymentListener.onSendPaymentResponse(sendPaymentResponse);
                }
                catch (Exception e)
                {
                    // A throw from body() or the listener ends here and is logged, not rethrown;
                    // hiding again covers a throw from the first hide call.
                    Log.e(TAG, "exception in send payment api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<SendPaymentResponse> call, Throwable t)
            {
                // The listener is not called here; the only visible effects are the log line and
                // the closed progress bar.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
