/*
 * Checks a reset-password token with the subscription service and reports the parsed
 * ValidateResetPasswordResponse to a listener. A spinner runs while the asynchronous request is
 * pending. The listener is called on success and on failure, and in both cases it may receive
 * null.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.ValidateResetPasswordListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateResetPasswordApi {

	static  String TAG = "ValidateResetPasswordApi";
	
	public static void validateResetPasswordResponse(Context context, String token,
								final ValidateResetPasswordListener listener) {
		final ApiService api = RetroClient.getSubscriptionService();
		final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
		progressBarHandler.showProgressbar();
		// Only the token is sent; the reply is parsed to ValidateResetPasswordResponse.
		Call<ValidateResetPasswordResponse> responseCall = api.validateResetPassword(token);
		responseCall.enqueue(new Callback<ValidateResetPasswordResponse>() {
			@Override
			public void onResponse(Call<ValidateResetPasswordResponse> call, Response<ValidateResetPasswordResponse> response) {
				try {
					progressBarHandler.hideProgressbar();
					ValidateResetPasswordResponse data = response.body();
					// On a non-2xx reply body() is null and is passed on as is.
					listener.onValidateResetPassword(data);
				} catch (Exception ex) {
					// This catch also receives any exception thrown inside
					// onValidateResetPassword.
					Log.e(TAG, "exception in  login  api.." + ex);
					progressBarHandler.hideProgressbar();
				}
			}

			// On failure the listener gets null, as for a non-2xx reply.
			@Override
			public void onFailure(Call<ValidateResetPasswordResponse> call, Throwable t) {
				Log.e(TAG, "inside failure.." + t.getMessage());
				progressBarHandler.hideProgressbar();
				listener.onValidateResetPassword(null);
			}
		});

	}
	
}
