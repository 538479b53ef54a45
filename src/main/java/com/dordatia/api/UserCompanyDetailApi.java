/*
 * Requests one company's details from the company service by companyId and passes the parsed
 * CompanyDetails to a FollowCompanyDetailsListener. A progress bar is shown until the reply or
 * failure arrives.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompanyDetailApi {

    static String TAG = "UserCompanyDetailApi";

    public static void userCompanyDetailApi(Context ctx, String companyId, final FollowCompanyDetailsListener listener) {

        ApiService api = RetroClient.getCompanyService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(ctx);

        progressBarHandler.showProgressbar();

        Call<CompanyDetails> call = api.getCompanyDetail(companyId,"YOUR_API_KEY");

        call.enqueue(new Callback<CompanyDetails>() {
            @Override
            public void onResponse(Call<CompanyDetails> call, Response<CompanyDetails> response) {
                // A listener exception is caught and logged, followed by a second hide of the bar.
                try {

                    // hide progress dialog
                    progressBarHandler.hideProgressbar();

                    // Null when the reply is not 2xx; the listener is still called with that null.
                    CompanyDetails companyDetails = response.body();
                    listener.onFollowComapnyDetail(companyDetails);
                } catch (Exception ex) {
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            // Failures are only logged; the listener is not called, so callers get no result.
            @Override
            public void onFailure(Call<CompanyDetails> call, Throwable t) {

                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
