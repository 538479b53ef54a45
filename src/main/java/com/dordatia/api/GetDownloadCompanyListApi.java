/*
 * Fetches a user's download entries for one subscription and passes them to a
 * GetDownloadComapnyListListener as an ArrayList of ItemCompanyDownload. The request runs
 * asynchronously behind a progress indicator that each callback hides. Only a received reply
 * reaches the listener.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetDownloadComapnyListListener;
import com.dordatia.utils.ProgressBarHandler;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDownloadCompanyListApi {
    /**
     * TAG uses GetSavedEventTrainingApi's class name, so this class's log lines carry that tag.
     */
    static String TAG = GetSavedEventTrainingApi.class.getSimpleName();

    /**
     * Fetches the download entries for one user and subscription. vcc_user_id and vcc_subs_id go to
     * getvccproslctdcmpny in that order.
     */
    public static void getDownloadCompanyList(Context mContext, String vcc_user_id, String vcc_subs_id, GetDownloadComapnyListListener listener) {
        Call<ArrayList<ItemCompanyDownload>> call;
        ApiService service = RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            call = service.getvccproslctdcmpny(vcc_user_id,vcc_subs_id);
        }
        call.enqueue(new Callback<ArrayList<ItemCompanyDownload>>() {
            @Override
            public void onResponse(Call<ArrayList<ItemCompanyDownload>> call, Response<ArrayList<ItemCompanyDownload>> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // A non-2xx reply gives a null list, which the listener receives as is.
                    // Exceptions thrown by the listener are logged, not rethrown.
                    ArrayList<ItemCompanyDownload> companyDownloads=response.body();
                    listener.getListDownloadCompany(companyDownloads);
                } catch (Exception e) {
                    Log.e(TAG, "exception in  email exist api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ItemCompanyDownload>> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                // The listener is not called here, so a dropped connection leaves the caller
                // without any result.
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
