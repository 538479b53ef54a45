/*
 * Posts a company download request to the subscription service and returns the reply through
 * DownloadCompanyListener.setDownloadCompany. The reply is parsed into the same
 * EventTrainigResponse type that the event and training save uses. A progress bar is shown for the
 * call and hidden on response, exception or failure.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.DownloadCompanyListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadCompanyApi {
    static String TAG = "DownloadCompanyApi";
    /**
     * Sends the user id, subscription id and company id to downloadcompany and passes the parsed response
     * to the listener.
     */
    public static void downloadCompany(final Context context, String vcc_user_id, String vcc_subs_id, String company_id, final DownloadCompanyListener listener){

        ApiService apiService= RetroClient.getSubscriptionService();
        final ProgressBarHandler progressBarHandler=new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        // Arguments are positional: user id, subscription id, then company id, matching
        // downloadcompany.
        Call<EventTrainigResponse> call= apiService.downloadcompany(vcc_user_id, vcc_subs_id,company_id);
        call.enqueue(new Callback<EventTrainigResponse>() {
            @Override
            public void onResponse(Call<EventTrainigResponse> call, Response<EventTrainigResponse> response) {
                try
                {
                    progressBarHandler.hideProgressbar();
                    // A non-2xx reply yields a null body that reaches the listener unchanged; only
                    // onFailure and exceptions skip the listener.
                    EventTrainigResponse downloadCompanyResponse=response.body();
                    listener.setDownloadCompany(downloadCompanyResponse);

                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  email exist api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<EventTrainigResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
