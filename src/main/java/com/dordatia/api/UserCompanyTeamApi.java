/*
 * Requests a company's team list on a background Retrofit call and reports the parsed
 * CompanyTeamResponse to a TeamListener. A spinner covers the request and is hidden before any
 * listener call. The listener is notified on both success and transport failure, so it must accept
 * null.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.TeamListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompanyTeamApi {

    static  String TAG = "UserCompanyTeamApi";

    public static void userCompanyTeamApiApi(Context context, String company_id, final TeamListener listener) {
        final ApiService api = RetroClient.getCompanyService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // company_id plus a fixed key string select the team; the reply is parsed to
        // CompanyTeamResponse.
        Call<CompanyTeamResponse> call = api.getCompanyTeam(company_id, "YOUR_COMPANY_API_KEY");
        call.enqueue(new Callback<CompanyTeamResponse>() {
            @Override
            public void onResponse(Call<CompanyTeamResponse> call, Response<CompanyTeamResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    CompanyTeamResponse data = response.body();
                    // On a non-2xx reply body() is null, so getTeam receives null here too.
                    listener.getTeam(data);
                } catch (Exception ex) {
                    // If getTeam throws, the exception ends up here; it is logged and the hide
                    // call is repeated.
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            // On a network failure getTeam gets null, as for a non-2xx reply.
            @Override
            public void onFailure(Call<CompanyTeamResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
                listener.getTeam(null);
            }
        });

    }

}
