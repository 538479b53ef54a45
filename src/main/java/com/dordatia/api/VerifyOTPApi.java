/*
 * Sends a one-time code for checking, together with the phone details it was issued for, and
 * passes the parsed VerifyOTPResponse to a VerifyOTPListener. A spinner is shown until the
 * asynchronous call answers.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.VerifyOTPListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPApi {

	static  String TAG = "VerifyOTPApi";
	
	public static void verifyOTPResponse(Context context, String otp_id,String phone, String country_code, String otp,
			final VerifyOTPListener listener) {
		final ApiService api = RetroClient.getSubscriptionService();
		final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
		progressBarHandler.showProgressbar();
		// The argument order is otp_id, phone, country_code, otp, which follows
		// ApiService.verifyOTP.
		Call<VerifyOTPResponse> verifyotpResponseCall = api.verifyOTP(otp_id,phone,country_code,otp);
		verifyotpResponseCall.enqueue(new Callback<VerifyOTPResponse>() {
			@Override
			public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {
				try {
					progressBarHandler.hideProgressbar();
					VerifyOTPResponse data = response.body();
					// This receives null when body() is null, which happens on a non-2xx status.
					listener.onVerifyOTPResponse(data);
				} catch (Exception ex) {
					Log.e(TAG, "exception in verfiy otp api.." + ex);
					progressBarHandler.hideProgressbar();
				}
			}

			@Override
			public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {
				// Failure does not reach the listener, so callers waiting on onVerifyOTPResponse
				// get no callback.
				Log.e(TAG, "inside failure.." + t.getMessage());
				progressBarHandler.hideProgressbar();
			}
		});

	}
	
}
