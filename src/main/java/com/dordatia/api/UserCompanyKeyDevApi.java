/*
 * Fetches a company's key development data in the background and hands the parsed
 * CompanyKDevResponse to a KeyDevListener. A ProgressBarHandler spinner is shown before the
 * request is queued and hidden in both callbacks, so the caller does no UI cleanup. Retrofit runs
 * the call asynchronously: the method returns at once and the listener fires later.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.KeyDevListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompanyKeyDevApi {

    static  String TAG = "UserCompanyKeyDevApi";

    public static void userCompanyKeyDevApiApi(Context context, String company_id, final KeyDevListener listener) {
        final ApiService api = RetroClient.getCompanyService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // The company id goes out with a fixed key string as the second argument;
        // ApiService.getCompanyKDev binds the reply to CompanyKDevResponse.
        Call<CompanyKDevResponse> call = api.getCompanyKDev(company_id, "YOUR_COMPANY_API_KEY");
        call.enqueue(new Callback<CompanyKDevResponse>() {
            @Override
            public void onResponse(Call<CompanyKDevResponse> call, Response<CompanyKDevResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    CompanyKDevResponse data = response.body();
                    // The spinner is already hidden when this runs; on a non-2xx reply body() is
                    // null and getDevData receives null.
                    listener.getDevData(data);
                } catch (Exception ex) {
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<CompanyKDevResponse> call, Throwable t) {
                // On a transport failure getDevData is never called, so the caller gets no
                // callback at all.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });

    }

}
