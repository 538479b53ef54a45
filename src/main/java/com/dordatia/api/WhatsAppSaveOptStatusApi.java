/*
 * Saves a user's WhatsApp opt-in or opt-out choice on the subscription service and reports the
 * reply to a WhatsAppOptStatusListener. The reply is parsed with VerifyOTPResponse, the same type
 * the code-check call uses. A spinner covers the asynchronous call and is hidden in both
 * callbacks.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.WhatsAppOptStatusListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatsAppSaveOptStatusApi {

	static String TAG = "WhatsAppSaveOptStatusApi";

	/**
	 * Although it shares the class name, this is a static void method and not a constructor.
	 */
	public static void WhatsAppSaveOptStatusApi(Context context, String user_id, String waNlId,
												String optOutReason,String optinStatus,String makePrimary ,
												final WhatsAppOptStatusListener listener) {

		final ApiService api = RetroClient.getSubscriptionService();
		final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
		progressBarHandler.showProgressbar();
		// waNlId is the id field found in WhatsAppOtpResponse, and the order user_id, waNlId,
		// optOutReason, optinStatus, makePrimary must match ApiService.whatAppSaveOptStatus.
		Call<VerifyOTPResponse> responseCall = api.whatAppSaveOptStatus(user_id, waNlId,optOutReason,optinStatus,makePrimary);
		responseCall.enqueue(new Callback<VerifyOTPResponse>() {
			@Override
			public void onResponse(Call<VerifyOTPResponse> call, Response<VerifyOTPResponse> response) {
				try {
					progressBarHandler.hideProgressbar();
					VerifyOTPResponse data = response.body();
					// This may receive null when the server answers with a non-2xx status.
					listener.getWhatAppOptStatus(data);
				} catch (Exception ex) {
					Log.e(TAG, "exception in  login  api.." + ex);
					progressBarHandler.hideProgressbar();
				}
			}

			@Override
			public void onFailure(Call<VerifyOTPResponse> call, Throwable t) {
				// On failure the listener is not notified.
				Log.e(TAG, "inside failure.." + t.getMessage());
				progressBarHandler.hideProgressbar();
			}
		});

	}

}
