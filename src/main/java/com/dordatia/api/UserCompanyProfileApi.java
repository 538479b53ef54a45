/*
 * Loads a company's profile asynchronously and passes the resulting CompanyDetails to a
 * FollowCompanyDetailsListener. A spinner is shown before the Retrofit call is queued and hidden
 * in both the response and failure callbacks.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompanyProfileApi {

    static  String TAG = "UserCompanyProfileApi";

    public static void userFollowCompanyProfileApi(Context context, String company_id, final FollowCompanyDetailsListener listener) {
    final ApiService api = RetroClient.getCompanyService();
    final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // The company id and a fixed key string are sent, the same pair as the other
        // company-service calls.
        Call<CompanyDetails> call = api.getCompanyProfile(company_id, "YOUR_COMPANY_API_KEY");
        call.enqueue(new Callback<CompanyDetails>() {
        @Override
        public void onResponse(Call<CompanyDetails> call, Response<CompanyDetails> response) {
            try {
                progressBarHandler.hideProgressbar();
                CompanyDetails data = response.body();
                // The listener gets null when the server answers with a non-2xx status, because
                // body() is then null.
                listener.onFollowComapnyDetail(data);
            } catch (Exception ex) {
                Log.e(TAG, "exception in verfiy otp api.." + ex);
                progressBarHandler.hideProgressbar();
            }
        }

        @Override
        public void onFailure(Call<CompanyDetails> call, Throwable t) {
            // This path only logs and hides the spinner; onFollowComapnyDetail is not called.
            Log.e(TAG, "inside failure.." + t.getMessage());
            progressBarHandler.hideProgressbar();
        }
       });

    }

}
