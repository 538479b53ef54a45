/*
 * Requests the report list from the subscription service and hands the parsed MyReportReponse to a
 * GetMyReportsListener. getMyReports takes no arguments here. A progress indicator covers the
 * asynchronous call and is hidden in each callback.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetMyReportsListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllReportsApi {


    static String TAG = GetAllReportsApi.class.getSimpleName();



    /**
     * Returns at once. The list arrives later through getMyReportsListener, or never if the
     * request fails.
     */
    public static void getCompanyReportList(Context mContext, GetMyReportsListener getMyReportsListener) {

        Call<MyReportReponse> call;
       ApiService apiService = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        call = apiService.getMyReports();

        call.enqueue(new Callback<MyReportReponse>() {
            @Override
            public void onResponse(Call<MyReportReponse> call, Response<MyReportReponse> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    // body() is null for a non-2xx reply, and that null is passed on unchanged.
                    MyReportReponse myReportReponse=response.body();
                    getMyReportsListener.getMyReportsList(myReportReponse);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  email exist api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<MyReportReponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
