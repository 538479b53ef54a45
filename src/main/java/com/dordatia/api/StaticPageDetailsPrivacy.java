/*
 * Fetches the privacy page as a raw JsonObject and converts it with a fresh Gson into a
 * StaticPageResponse. The result goes to a StaticPageResponseListenerNew. A progress bar is shown
 * meanwhile and hidden on both callback paths, and the listener is reached only from onResponse.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dordatia.listeners.StaticPageResponseListenerNew;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaticPageDetailsPrivacy {

    static String TAG = "StaticPageDetailsPrivacy";

    /**
     * The reply is read as a StaticPageResponse; the listener gets null for a non-2xx reply.
     */
    public static void StaticPageDetailsPrivacy(final Context context, String pageSlug, final StaticPageResponseListenerNew staticPageResponseListener) {
        ApiService apiService = RetroClient.getApiServiceRough(context);
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        progressBarHandler.showProgressbar();

        // The reply type is JsonObject rather than StaticPageResponse, so mapping happens here
        // through Gson instead of the service's converter.
        apiService.getStaticPagePrivacy().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    progressBarHandler.hideProgressbar();
                    // A default Gson does not require Expose, so page_details is mapped through
                    // its SerializedName alone.
                    Gson gson=new Gson();
                    // A reply whose shape does not fit StaticPageResponse makes fromJson throw a
                    // JsonSyntaxException, which the catch logs without calling the listener.
                    staticPageResponseListener.onStaticPageResponse(gson.fromJson(response.body(), StaticPageResponse.class));
                } catch (Exception e) {
                    Log.e(TAG, "exception in  static pages api.." + e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure closes the bar and logs; the listener is not called.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });
    }
}
