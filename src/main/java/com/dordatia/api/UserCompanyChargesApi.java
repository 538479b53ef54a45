package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.ChargesListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompanyChargesApi {

    static String TAG = "UserCompanyChargesApi";

    /**
     * Sends companyId to the company service and passes response.body() to getCharges; the body is
     * null for non-2xx replies. On failure only the bar is hidden and the listener is not called.
     */
    public static void userCompanyChargesApiApi(Context ctx, String companyId, final ChargesListener listener) {

        ApiService api = RetroClient.getCompanyService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(ctx);

        progressBarHandler.showProgressbar();

        Call<CompanyChargesResponse> call = api.getCompanyCharges(companyId, "YOUR_API_KEY");

        call.enqueue(new Callback<CompanyChargesResponse>() {
            @Override
            public void onResponse(Call<CompanyChargesResponse> call, Response<CompanyChargesResponse> response) {
                try {

                    // hide progress dialog
                    progressBarHandler.hideProgressbar();

                    CompanyChargesResponse chargesResponse = response.body();
                    listener.getCharges(chargesResponse);
                } catch (Exception ex) {
                    // Reached when the listener throws; hide runs again after the call above.
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<CompanyChargesResponse> call, Throwable t) {

                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });

    }
}
