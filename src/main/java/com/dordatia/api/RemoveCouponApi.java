/*
 * Sends a discount check for a user and plan detail, passing the coupon code with the wallet and
 * renewal flags, and gives the resulting DiscountResponse to a RemoveCouponListener. A progress
 * bar covers the request and is hidden by whichever callback fires. On a network failure only a
 * log line is written and the listener is not called.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.RemoveCouponListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoveCouponApi {

    static String TAG = "RemoveCouponApi";

    public static void getResponse(Context context, String vcc_user_id, String vcc_plan_details_id, String coupon_code, boolean wallet_enable, boolean isRenewable, final RemoveCouponListener listener){
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        apiService.discountCheck(vcc_user_id, vcc_plan_details_id, coupon_code, wallet_enable, isRenewable).enqueue(new Callback<DiscountResponse>() {
            @Override
            public void onResponse(Call<DiscountResponse> call, Response<DiscountResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();

                    DiscountResponse res = response.body();

                    // A non-2xx reply leaves body() null, and that null is passed on as is.
                    listener.onRemoveCouponResponse(res);

                } catch (Exception e) {
                    Log.e(TAG, "exception in  remove coupon api.." + e);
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
