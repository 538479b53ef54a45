/*
 * Asks the subscription service to make a user follow a company and hands the raw JSON reply to a
 * FollowCompanBasic listener. A spinner is shown before the call is queued and hidden in each
 * callback. No typed model is used, so the listener reads the result fields from the JsonObject
 * itself.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.dordatia.listeners.FollowCompanBasic;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFollowCompanyApi {


    static  String TAG = "UserFollowCompanyApi";

    public static void userFollowCompanyApi(Context context, String user_id,String company_id,
                                            final FollowCompanBasic listener) {
        final ApiService api = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // The user id comes first and the company id second; swapping them would send a different
        // follow request.
        Call<JsonObject> call = api.followCompany(user_id,company_id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    JsonObject data = response.body();
                    // On a non-2xx reply body() is null, and the listener receives that null.
                    Log.e("data out",""+data);
                  // The spinner is hidden before this call, so any UI the listener opens is not
                  // covered by it.
                  listener.follobasicCompany(data);
                } catch (Exception ex) {
                    Log.e(TAG, "exception in verfiy otp api.." + ex);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure does not call follobasicCompany; only the log entry and the
                // hidden spinner remain.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });

    }



}
