package com.dordatia.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dordatia.R;
import com.dordatia.utils.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the ApiService of every wrapper. All five services share one root, the app setting
 * R.string.base_url, decode with Gson and call back on the main looper. The setting can't change
 * at run time, so one service is built on first use and reused.
 */
public class RetroClient {

    private static ApiService apiService;

    private static synchronized ApiService getService(Context context) {
        if (apiService == null)
            apiService = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build().create(ApiService.class);
        return apiService;
    }

    public static ApiService getApiService(Context context) {
        return getService(context);
    }

    public static ApiService getApiServiceRough(Context context) {
        return getService(context);
    }

    /** The getters without a Context read the setting through the application. */
    public static ApiService getSubscriptionService() {
        return getService(MyApplication.getInstance());
    }

    public static ApiService getCompanyService() {
        return getService(MyApplication.getInstance());
    }

    public static ApiService getEventsService() {
        return getService(MyApplication.getInstance());
    }
}
