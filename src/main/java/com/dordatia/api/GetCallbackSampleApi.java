/*
 * Submits an enquiry of nine string fields to the subscription service's getCallBackSample
 * endpoint and passes the parsed EventTrainigResponse to a GetCallback listener. A progress
 * indicator is shown while the asynchronous request runs and is hidden in each callback. A failed
 * request is only logged.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetCallback;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCallbackSampleApi {

    /**
     * TAG is built from GetOTPApi's class name, so log lines from this class appear under that
     * tag.
     */
    static String TAG = GetOTPApi.class.getSimpleName();

    public static void getCallbackSampleResponse(Context mContext, String enqtype, String proEnqtype, String organisation, String name, String designation,String email,String phone,String phoneVerified,String comment, GetCallback listener) {

        Call<EventTrainigResponse> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            // The nine arguments are forwarded in parameter order. Because all of them are
            // Strings, swapping two still compiles, so the order has to match getCallBackSample's
            // declaration.
            call = service.getCallBackSample(enqtype,proEnqtype,organisation,name,designation,email,phone,phoneVerified,comment);
        }
        call.enqueue(new Callback<EventTrainigResponse>() {
            @Override
            public void onResponse(Call<EventTrainigResponse> call, Response<EventTrainigResponse> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    EventTrainigResponse eventResponce=response.body();
                    listener.getCallback(eventResponce);
                } catch (Exception e) {
                    Log.e(TAG, "exception in get otp api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<EventTrainigResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
