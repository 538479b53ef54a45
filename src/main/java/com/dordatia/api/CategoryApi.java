/*
 * Fetches the main category list through Retrofit and hands it to a CategoriesListener, marking
 * the first category as active before delivery. The call is asynchronous and the listener is
 * called only from onResponse, so a network failure ends in a log line alone.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.CategoriesListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryApi {

    static String TAG = "CategoryApi";

    /**
     * Gets categories response.
     *
     * @param context the context
     * @param listener the listener
     */
    public static void getCategoriesResponse(final Context context, final CategoriesListener listener) {

        ApiService apiService= RetroClient.getApiService(context);

        Call<ArrayList<MainCategory>> call=apiService.getCategories();

        call.enqueue(new Callback<ArrayList<MainCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<MainCategory>> call, Response<ArrayList<MainCategory>> response) {
                try
                {
                    // On a non-2xx reply Retrofit gives a null body, so size() throws, the catch
                    // logs it and the listener is not called.
                    ArrayList<MainCategory> categoryNames=response.body();
                    // An empty list skips the active flag and is still passed to the listener.
                    if(categoryNames.size()>0) {
                        categoryNames.get(0).setItem_isactive(true);
                    }
                    listener.onCategoriesResponse(categoryNames);


                }catch (Exception e)
                {
                    Log.e(TAG, "exception in  categories api.." + e);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MainCategory>> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
            }
        });

    }

}
