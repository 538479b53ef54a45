/*
 * Sends a subscription renewal with the plan detail, coupon, wallet amount, transaction id and
 * additional amount. The parsed reply goes to a listener, and the same renewal is then logged
 * through the two event helpers. The progress bar is shown before queuing and hidden by either
 * callback. The helpers live in static fields rebuilt on every call, and the callback reads them
 * when the reply arrives, so it uses whichever instances the latest call created.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.RenewSubscriptionResponseListener;
import com.dordatia.utils.FacebookEventsLogger;
import com.dordatia.utils.MoengageTrackEvents;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewSubscriptionApi {

    static String TAG = "RenewSubscriptionApi";
    public static MoengageTrackEvents moengageTrackEvents;
    public static FacebookEventsLogger facebookEventsLogger;

    public static void renewSubscriptionResponse(Context context, String vcc_user_id, String vcc_plan_details_id,
                                                 String coupon_code, String wallet_amount, String txn_id, String additional_amount, final RenewSubscriptionResponseListener listener){
        ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);

        facebookEventsLogger = new FacebookEventsLogger(context);
        moengageTrackEvents = new MoengageTrackEvents(context);

        progressBarHandler.showProgressbar();
        apiService.RenewSubscription(vcc_user_id, vcc_plan_details_id, coupon_code, wallet_amount, txn_id, additional_amount).enqueue(new Callback<RenewSubscriptionResponse>() {
            @Override
            public void onResponse(Call<RenewSubscriptionResponse> call, Response<RenewSubscriptionResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();

                    RenewSubscriptionResponse res = response.body();

                    // The listener runs before the logging calls; if the body is null it still
                    // receives null, then the first getter call throws, the catch logs it, and
                    // both event calls are skipped.
                    listener.onRenewSubscriptionResponse(res);

                    facebookEventsLogger.logSubscription("Renew Subscription", res.getVcc_user_id(), res.getEmail(), res.getPlan_title(), res.getVcc_subs_id(), res.getTxn_id(), res.getFinal_amount());
                    moengageTrackEvents.trackSubscription("Renew Subscription", res.getVcc_user_id(), res.getEmail(), res.getPlan_title(), res.getVcc_subs_id(), res.getTxn_id(), res.getFinal_amount());

                } catch (Exception e) {
                    Log.e(TAG, "exception in renew subscription api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<RenewSubscriptionResponse> call, Throwable t) {
                // On failure the listener is not called and neither event helper records anything.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
