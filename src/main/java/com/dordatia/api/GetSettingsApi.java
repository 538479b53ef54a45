/*
 * Loads the settings for one id and passes the parsed GetSettingsResponse to a
 * GetSettingsResponseListener. Unlike the other request classes here, it obtains its service from
 * RetroClient.getApiService using the Context. A progress indicator covers the request, and each
 * callback hides it.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.GetSettingsResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSettingsApi {

    static String TAG = GetSettingsApi.class.getSimpleName();

    /**
     * listener comes before id here, while the other request methods take the listener last.
     * listener may be null, in which case the reply is dropped.
     */
    public static void getSettingsResponse(Context mContext, GetSettingsResponseListener listener, final String id) {

        Call<GetSettingsResponse> call;
        ApiService service = RetroClient.getApiService(mContext);
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(mContext);
        progressBarHandler.showProgressbar();
        {
            call = service.getSettings(id);
        }
        call.enqueue(new Callback<GetSettingsResponse>() {
            @Override
            public void onResponse(Call<GetSettingsResponse> call, Response<GetSettingsResponse> response) {

                try {
                    progressBarHandler.hideProgressbar();
                    GetSettingsResponse getSettingsResponse=response.body();

                    if (listener!=null){
                        listener.onSettingResponse(getSettingsResponse);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "exception in  get settings api.." + e);
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<GetSettingsResponse> call, Throwable t) {
                // Log error here since request failed
                Log.e(TAG, "inside failure.." + t.getMessage());
                // On failure the listener is not called, even when it is non-null.
                progressBarHandler.hideProgressbar();
            }
        });
    }

}
