/*
 * Requests an OTP for a phone number and passes the parsed GetOTPResponse to a GetOTPListener. The
 * progress indicator is shown before the request is queued and is hidden in each callback path.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetOTPListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOTPApi {

    static String TAG = GetOTPApi.class.getSimpleName();

    /**
     * Requests an OTP. phone and country_code go to getOTP in that order, and neither is
     * checked for null or empty here.
     */
    public static void getOTPResponse(Context mContext, String phone, String country_code, GetOTPListener listener) {

        Call<GetOTPResponse> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            call = service.getOTP(phone,country_code);
        }
        call.enqueue(new Callback<GetOTPResponse>() {
            @Override
            public void onResponse(Call<GetOTPResponse> call, Response<GetOTPResponse> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    // The reply carries its own error flag and message, so a 2xx reply can still
                    // report failure. A non-2xx reply gives the listener null.
                    GetOTPResponse getOTPResponse=response.body();
                    listener.ongetOTPResponse(getOTPResponse);
                } catch (Exception e) {
                    Log.e(TAG, "exception in get otp api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<GetOTPResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                // The listener is not notified on failure, so a caller waiting for an otp_id gets
                // none.
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
