/*
 * Fetches the companies followed under one id and passes them, as FollowedCompany objects, to a
 * GetFollowCompany listener. The call is queued asynchronously behind a progress indicator that
 * every callback hides. A transport failure is logged and does not reach the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetFollowCompany;
import com.dordatia.utils.ProgressBarHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFollowingCompaniApi {

    static String TAG = GetFollowingCompaniApi.class.getSimpleName();

    /**
     * id goes to getCompanyFollow as given. The method returns at once, and the list arrives
     * later.
     */
    public static void getFollowing(Context mContext,  String id, GetFollowCompany listener) {

        Call<List<FollowedCompany>> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            call = service.getCompanyFollow(id);
        }
        call.enqueue(new Callback<List<FollowedCompany>>() {
            @Override
            public void onResponse(Call<List<FollowedCompany>> call, Response<List<FollowedCompany>> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    // Each element is a FollowedCompany built by Gson. The list itself is null
                    // when the reply is not 2xx.
                    List<FollowedCompany> followedCompanies=response.body();
                    listener.GetFollowCompany(followedCompanies);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  get user detail api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<List<FollowedCompany>> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
