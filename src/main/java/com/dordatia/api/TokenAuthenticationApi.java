/*
 * Sends three strings to the subscription service's token check and passes the parsed
 * VerifyTokenResponse to a VerifyTokenListener, showing a progress bar until the call ends.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.VerifyTokenListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenAuthenticationApi {

    static String TAG = "TokenAuthenticationApi";

    public static void verifyTokenResponse(Context ctx,String sso_vcc_web_auth,String vcc_api_key,String requestData, final VerifyTokenListener listener) {

        ApiService api = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(ctx);

        // Shown unconditionally here; every path in the callback hides it.
        progressBarHandler.showProgressbar();

        Call<VerifyTokenResponse> call = api.verifytokenauthentication(sso_vcc_web_auth,vcc_api_key,requestData);

        call.enqueue(new Callback<VerifyTokenResponse>() {
            @Override
            public void onResponse(Call<VerifyTokenResponse> call, Response<VerifyTokenResponse> response) {
                // The try covers the listener too: an exception it throws is logged, and the bar
                // is hidden a second time.
                try {

                    // hide progress dialog
                    progressBarHandler.hideProgressbar();

                    // Null for a non-2xx reply, and the listener receives that null.
                    VerifyTokenResponse verifyOtpResponse = response.body();

                    listener.onVerifyTokenResponse(verifyOtpResponse);
                } catch (Exception ex) {
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            // A network or conversion failure only logs and hides the bar; the listener hears
            // nothing.
            @Override
            public void onFailure(Call<VerifyTokenResponse> call, Throwable t) {

                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
