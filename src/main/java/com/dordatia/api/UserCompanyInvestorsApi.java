/*
 * Requests a company's investor data from the company service and delivers the parsed
 * InvestorResponse to an InvesterListener. A ProgressBarHandler stays visible from just before the
 * request until the callback runs.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.InvesterListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompanyInvestorsApi {

    static String TAG = "UserCompanyInvestorsApi";

    /**
     * Sends companyId for investor data and passes response.body() to getInvestors, null for non-2xx
     * replies. Failures only hide the bar.
     */
    public static void userCompanyInvestorsApiApi(Context ctx, String companyId, final InvesterListener listener) {

        ApiService api = RetroClient.getCompanyService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(ctx);

        // Shown before enqueue, so the bar is up even if the reply arrives at once.
        progressBarHandler.showProgressbar();

        Call<InvestorResponse> call = api.getCompanyInvestors(companyId, "YOUR_API_KEY");

        call.enqueue(new Callback<InvestorResponse>() {
            @Override
            public void onResponse(Call<InvestorResponse> call, Response<InvestorResponse> response) {
                // The bar is hidden before the listener runs, so a listener exception cannot leave
                // it showing. The catch logs the exception and hides the bar once more.
                try {

                    // hide progress dialog
                    progressBarHandler.hideProgressbar();

                    InvestorResponse investorResponse = response.body();
                    listener.getInvestors(investorResponse);
                } catch (Exception ex) {
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            // Network or conversion failures are logged with only the throwable's message.
            @Override
            public void onFailure(Call<InvestorResponse> call, Throwable t) {

                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });

    }

}
