/*
 * Sends a subscriber registration with plan and payment details to the subscription service
 * through Retrofit, asynchronously. A progress indicator shows while the call runs. On a response,
 * the body goes to the caller's listener and then a subscription event is logged through the
 * Facebook and MoEngage loggers. On a network failure, only the indicator is hidden and the
 * listener is not called.
 */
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

public class AddSubscriberApi {

    /**
     * Both static trackers are replaced with new instances built from the caller's context on each
     * call.
     */
    public static MoengageTrackEvents moengageTrackEvents;
    public static FacebookEventsLogger facebookEventsLogger;
    static String TAG = "AddSubscriberApi";

    public static void addSubsriberResponse(String email_address, String password, String fname,
                                            String lname, String country_code, String phone, String phone_verified,
                                            String job_title, String designation, String industry, String address,
                                            String city, String state, String country,
                                            String postal_code, String gst_number, String mode_of_payment,
                                            String plan_duration_id, String discount_id, String payment_method, String company, int auto_renewal, final Context mContext, final AddSubscriberListener addSubscriberListener) {

        ApiService apiService = RetroClient.getSubscriptionService();
        facebookEventsLogger = new FacebookEventsLogger(mContext);
        moengageTrackEvents = new MoengageTrackEvents(mContext);

        // The indicator is shown before enqueueing, and every callback path below hides it.
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        Call<AddSubscriberResponse> call = apiService.addSubscriber(email_address, password, fname, lname, country_code, phone, phone_verified, job_title, designation, industry, address, city, state, country, postal_code, gst_number,
                mode_of_payment, plan_duration_id, discount_id, payment_method, company, auto_renewal);
        // enqueue returns at once, and the result arrives through one of the two callbacks.
        call.enqueue(new Callback<AddSubscriberResponse>() {
            @Override
            public void onResponse(Call<AddSubscriberResponse> call, Response<AddSubscriberResponse> response) {
                 /*Stop progress bar*/

                try {
                    progressBarHandler.hideProgressbar();
                    // For a non-successful HTTP status the body is null. The listener then
                    // receives null, and the first getter below throws into the catch.
                    AddSubscriberResponse addSubscriberResponse = response.body();
                    // The listener runs before the analytics calls, so an exception in tracking
                    // cannot stop it, but an exception in the listener skips the tracking.
                    addSubscriberListener.onaddSubscriberResponse(addSubscriberResponse);
                    facebookEventsLogger.logSubscription("Subscription", addSubscriberResponse.getVcc_user_id(), addSubscriberResponse.getEmail(),
                            addSubscriberResponse.getPlan_title(), addSubscriberResponse.getVcc_subs_id(), addSubscriberResponse.getTxn_id(),
                            addSubscriberResponse.getFinal_amount());
                    moengageTrackEvents.trackSubscription("Subscription", addSubscriberResponse.getVcc_user_id(), addSubscriberResponse.getEmail(),
                            addSubscriberResponse.getPlan_title(), addSubscriberResponse.getVcc_subs_id(), addSubscriberResponse.getTxn_id(),
                            addSubscriberResponse.getFinal_amount());
                }catch (Exception ex){
                    Log.e(TAG,"exception in  addsubscriber api.."+ ex);
                    // hideProgressbar may run a second time here, since the try already called it
                    // before the exception.
                    progressBarHandler.hideProgressbar();
                }


            }

            @Override
            public void onFailure(Call<AddSubscriberResponse> call, Throwable t) {
                 /*Stop progress bar*/
                Log.e(TAG,"inside failure.."+ t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
