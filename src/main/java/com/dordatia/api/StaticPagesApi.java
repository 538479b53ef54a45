/*
 * Fetches all static page texts in one call and passes the StaticPagesResponse to a
 * StaticPageResponseListener, with no progress bar. The listener is called only from onResponse,
 * and gets null for a non-2xx reply.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.StaticPageResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaticPagesApi
{

    static String TAG = "StaticPagesApi";

    /**
     * context is used only to get the API service.
     */
    public static void getStaticPagesResponse(Context context, final StaticPageResponseListener staticPageResponseListener)
    {

        RetroClient.getApiService(context).getStaticPages().enqueue(new Callback<StaticPagesResponse>()
        {
            @Override
            public void onResponse(Call<StaticPagesResponse> call, Response<StaticPagesResponse> response)
            {
                try
                {
                    StaticPagesResponse result = response.body();
                    staticPageResponseListener.onStaticPageResponse(result);
                }
                catch (Exception e)
                {
                    // A throw from the listener is caught here and only logged.
                    Log.e(TAG, "exception in  static pages api.." + e);
                }
            }

            @Override
            public void onFailure(Call<StaticPagesResponse> call, Throwable t)
            {
                // Network failures are logged, and the listener is not called.
                Log.e(TAG, "inside failure.." + t.getMessage());
            }
        });
    }
}
