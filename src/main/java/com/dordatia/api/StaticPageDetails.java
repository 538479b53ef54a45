/*
 * Loads one static page by slug and passes the parsed StaticPageResponse to a
 * StaticPageResponseListenerNew, with a progress bar shown during the call. The listener is called
 * only when a reply arrives, with null for a non-2xx reply. A network failure only hides the bar
 * and logs.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.StaticPageResponseListenerNew;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaticPageDetails {

    static String TAG = "StaticPageDetails";

    /**
     * The method has the same name as the class but a void return type, so it is a static method,
     * not a constructor; it is called as StaticPageDetails.StaticPageDetails(...).
     */
    public static void StaticPageDetails(final Context context, String pageSlug, final StaticPageResponseListenerNew staticPageResponseListener) {
        // Uses getApiServiceRough, unlike getApiService in the settings and search calls.
        ApiService apiService = RetroClient.getApiServiceRough(context);
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();
        apiService.getStaticPage(pageSlug).enqueue(new Callback<StaticPageResponse>() {
            @Override
            public void onResponse(Call<StaticPageResponse> call, Response<StaticPageResponse> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    StaticPageResponse result = response.body();
                    staticPageResponseListener.onStaticPageResponse(result);
                } catch (Exception e) {
                    // A throw from the listener ends here and is only logged; the bar was already
                    // hidden at the top of the try.
                    Log.e(TAG, "exception in  static pages api.." + e);
                }
            }

            @Override
            public void onFailure(Call<StaticPageResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
