package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.AddSubscriberListener;
import com.dordatia.utils.FacebookEventsLogger;
import com.dordatia.utils.MoengageTrackEvents;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a subscription record to the subscription service and shows a progress bar until the call
 * finishes.
 */
public class AddSubscriberApi {

    public static MoengageTrackEvents moengageTrackEvents;
    public static FacebookEventsLogger facebookEventsLogger;
    static String TAG = "AddSubscriberApi";

    public static void addSubsriberResponse(String vcc_user_id, String plan_title, String email,
                                            String fname, String lname, String phone, String address,
                                            String city, String state, String country, String pincode,
                                            String vcc_subs_id, String final_amount, String email_exists,
                                            String txn_id, String payment_hash, String mobile_sdk_hash,
                                            String pay_rel_hash_string, String mode_of_payment, String auto_renewal, String currency, int subscriptionId, final Context mContext, final AddSubscriberListener addSubscriberListener) {

        ApiService apiService = RetroClient.getSubscriptionService();
        // These loggers are static and replaced on every call. A response from an earlier call
        // logs through the loggers built for the most recent call.
        facebookEventsLogger = new FacebookEventsLogger(mContext);
        moengageTrackEvents = new MoengageTrackEvents(mContext);

        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        Call<AddSubscriberResponse> call = apiService.addSubscriber(vcc_user_id, plan_title, email, fname, lname, phone, address, city, state, country, pincode, vcc_subs_id, final_amount, email_exists, txn_id, payment_hash,
                mobile_sdk_hash, pay_rel_hash_string, mode_of_payment, auto_renewal, currency, subscriptionId);
        call.enqueue(new Callback<AddSubscriberResponse>() {
            @Override
            public void onResponse(Call<AddSubscriberResponse> call, Response<AddSubscriberResponse> response) {
                 /*Stop progress bar*/

                try {
                    // The bar is hidden first so it clears even if the body handling below throws.
                    // The catch hides it again.
                    progressBarHandler.hideProgressbar();
                    AddSubscriberResponse addSubscriberResponse = response.body();
                    // The listener gets the body before analytics run. For an unsuccessful HTTP
                    // response, Retrofit's body() is null, and the logging below then throws into
                    // the catch.
                    addSubscriberListener.onaddSubscriberResponse(addSubscriberResponse);
                    facebookEventsLogger.logSubscription("Subscription", addSubscriberResponse.getVcc_user_id(), addSubscriberResponse.getEmail(),
                            addSubscriberResponse.getPlan_title(), addSubscriberResponse.getVcc_subs_id(), addSubscriberResponse.getTxn_id(),
                            addSubscriberResponse.getFinal_amount());
                    moengageTrackEvents.trackSubscription("Subscription", addSubscriberResponse.getVcc_user_id(), addSubscriberResponse.getEmail(),
                            addSubscriberResponse.getPlan_title(), addSubscriberResponse.getVcc_subs_id(), addSubscriberResponse.getTxn_id(),
                            addSubscriberResponse.getFinal_amount());
                }catch (Exception ex){
                    Log.e(TAG,"exception in  addsubscriber api.."+ ex);
                    progressBarHandler.hideProgressbar();
                }


            }

            @Override
            public void onFailure(Call<AddSubscriberResponse> call, Throwable t) {
                 /*Stop progress bar*/
                Log.e(TAG,"inside failure.."+ t.getMessage());
                // On a network or conversion failure only the bar is hidden. The listener is not
                // called.
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
