/*
 * Asks the subscription service to send a one-time code over WhatsApp for a user's mobile number
 * and passes the parsed WhatsAppOtpResponse to a listener. A spinner covers the asynchronous
 * request and is hidden in both callbacks. The otp_id and wa_nl_id in the reply are what later
 * calls need.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.WhatsAppOtpSendListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatsAppOtpApi {

	static String TAG = "WhatsAppOtpApi";

	/**
	 * userId and mobile are separate arguments, passed in that order before makePrimary.
	 */
	public static void whatsappOtp(Context context, String userId, String mobile,String makePrimary,
								   final WhatsAppOtpSendListener listener) {

		final ApiService api = RetroClient.getSubscriptionService();
		final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
		progressBarHandler.showProgressbar();
		// makePrimary is sent as a string alongside userId and mobile.
		Call<WhatsAppOtpResponse> responseCall = api.whatAppOtpSend(userId, mobile,makePrimary);
		responseCall.enqueue(new Callback<WhatsAppOtpResponse>() {
			@Override
			public void onResponse(Call<WhatsAppOtpResponse> call, Response<WhatsAppOtpResponse> response) {
				try {
					progressBarHandler.hideProgressbar();
					WhatsAppOtpResponse data = response.body();
					// This receives null on a non-2xx reply, since body() is null then.
					listener.getWhatsAppOtpResponse(data);
				} catch (Exception ex) {
					Log.e(TAG, "exception in  login  api.." + ex);
					progressBarHandler.hideProgressbar();
				}
			}

			@Override
			public void onFailure(Call<WhatsAppOtpResponse> call, Throwable t) {
				// A transport failure never calls getWhatsAppOtpResponse.
				Log.e(TAG, "inside failure.." + t.getMessage());
				progressBarHandler.hideProgressbar();
			}
		});

	}

}
