/*
 * Sends a cancel-subscription request for a token value and device ID through the subscription
 * service. It reports the parsed result to a listener and shows a progress bar while the call is
 * in flight.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.CancelSubscriptionListener;
import com.dordatia.models.CancelSubscription;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelSubscriptionApi {
    static String TAG = GetUserDetailsApi.class.getSimpleName();
    /**
     * The progress bar is shown before enqueueing and hidden in every outcome: success, an
     * exception while handling the body, or a network failure. Only a received response reaches
     * the listener, and its body may be null for error status codes.
     */
    public static void getCancelSubscriptionResopnse(Context context, String tokenValue,
                                                     String deviceId, final CancelSubscriptionListener callback){
        ApiService apiService = RetroClient.getSubscriptionService();
        ProgressBarHandler progress = new ProgressBarHandler(context);
        progress.showProgressbar();
        Call<CancelSubscription> call = apiService.cancelSubscription(tokenValue,deviceId);
        call.enqueue(new Callback<CancelSubscription>() {
            @Override
            public void onResponse(Call<CancelSubscription> call, Response<CancelSubscription> response) {
                try {
                    progress.hideProgressbar();
                    CancelSubscription cancelSubscription = response.body();
                    callback.onCancelSubscriptionResponse(cancelSubscription);
                }catch (Exception e) {
                    Log.e(TAG, "exception in  get user detail api.."+e);
                    progress.hideProgressbar();
                }
            }
            @Override
            public void onFailure(Call<CancelSubscription> call, Throwable t) {
                Log.e(TAG, "inside failure.."+t.getMessage());
                progress.hideProgressbar();
            }
        });
    }

}
