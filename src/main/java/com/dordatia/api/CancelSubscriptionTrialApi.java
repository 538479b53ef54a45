/*
 * Requests cancellation of a trial subscription for a user ID and subscription ID, and passes the
 * parsed reply to a listener while a progress bar covers the call.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.CancelSubscriptionrialListener;
import com.dordatia.models.CancelSubscriptionTrial;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelSubscriptionTrialApi {
    static String TAG = "CancelSubscriptionTrialApi";
    /**
     * Returns right after enqueueing. The bar is hidden before the listener runs, and again in the
     * catch in case the listener throws. Network failures are only logged and never reach the
     * listener.
     */
    public static void getCancelSubscriptionTrialApi(Context context, String userId, String subscription_id, final CancelSubscriptionrialListener callback){
        ApiService apiService = RetroClient.getSubscriptionService();
        ProgressBarHandler progress = new ProgressBarHandler(context);
        progress.showProgressbar();
        Call<CancelSubscriptionTrial> call = apiService.cancelSubscriptionTrial(userId, subscription_id);
        call.enqueue(new Callback<CancelSubscriptionTrial>() {
            @Override
            public void onResponse(Call<CancelSubscriptionTrial> call, Response<CancelSubscriptionTrial> response) {
                try {
                    progress.hideProgressbar();
                    CancelSubscriptionTrial cancelSubscriptionTrial = response.body();
                    callback.onCancelSubscriptionTrialResponse(cancelSubscriptionTrial);
                }catch (Exception e) {
                    Log.e(TAG, "exception in  get user detail api.."+e);
                    progress.hideProgressbar();
                }
            }
            @Override
            public void onFailure(Call<CancelSubscriptionTrial> call, Throwable t) {
                Log.e(TAG, "inside failure.."+t.getMessage());
                progress.hideProgressbar();
            }
        });
    }

}
