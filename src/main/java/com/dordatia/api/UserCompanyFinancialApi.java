package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.FinancialListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompanyFinancialApi {

    static String TAG = "UserCompanyFinancialApi";

    /**
     * Sends companyId for financial data and passes response.body() to getFinancialData; the body is
     * null for non-2xx replies. On failure only the bar is hidden, and a listener exception is
     * logged with a second hide.
     */
    public static void userCompanyFinancialApiApi(Context ctx, String companyId, final FinancialListener listener) {

        ApiService api = RetroClient.getCompanyService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(ctx);

        progressBarHandler.showProgressbar();

        Call<FinancialResponse> call = api.getCompanyFinancial(companyId, "YOUR_API_KEY");

        call.enqueue(new Callback<FinancialResponse>() {
            @Override
            public void onResponse(Call<FinancialResponse> call, Response<FinancialResponse> response) {
                try {

                    // hide progress dialog
                    progressBarHandler.hideProgressbar();

                    FinancialResponse financialResponse = response.body();
                    listener.getFinancialData(financialResponse);
                } catch (Exception ex) {
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<FinancialResponse> call, Throwable t) {

                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
