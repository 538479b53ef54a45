/*
 * Checks a discount code against a user and plan on the subscription service and returns the
 * server's verdict to a DiscountListener. A progress bar covers the request and is hidden on
 * response, exception and failure; on failure the listener is not notified.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.DiscountListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscountApi {
    static String TAG = "DiscountApi";

    public static void getDiscountResponse(final Context context, String discount_id, String user_id, String plan_id, boolean is_renew,boolean is_autorenewable ,final DiscountListener listener) {

        ApiService apiService= RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler=new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();

        // Arguments go positionally to discountCheck, so their order here must match its
        // parameters: discount id, user id, plan id, renew flag, then auto-renew flag.
        Call<DiscountResponse> call= apiService.discountCheck(discount_id, user_id,plan_id,is_renew,is_autorenewable);
        call.enqueue(new Callback<DiscountResponse>() {
            @Override
            public void onResponse(Call<DiscountResponse> call, Response<DiscountResponse> response) {
                try
                {
                    progressBarHandler.hideProgressbar();
                    // Null when the server answers with a non-2xx status, and passed on to the
                    // listener as null.
                    DiscountResponse discountResponse=response.body();
                    listener.onDiscountResponse(discountResponse);

                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  discount api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<DiscountResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
