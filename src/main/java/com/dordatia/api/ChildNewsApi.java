/*
 * Requests one page of child-category news and forwards the parsed page to a
 * ChildNewsResponseListener, optionally covering the wait with a progress bar. The bar is created
 * per call and hidden on every completion path, whether or not it was shown.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.ChildNewsResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildNewsApi {
    static String TAG = "ChildNewsApi";

    /**
     * Loads one page of child news for childCategory. pageNo and premium go into the request unchanged.
     */
    public static void getChildNewsResponse(final Context context, final ChildNewsResponseListener listener
            , String childCategory, Integer pageNo, Integer premium, boolean isSkeletonRequired, boolean isSilentRefresh) {

        ApiService apiService= RetroClient.getApiServiceRough(context);
        final ProgressBarHandler progressBarHandler= new ProgressBarHandler(context);
        // The bar appears only for skeleton loads that are not silent refreshes: true,false shows
        // it, while true,true or false with either value leaves it hidden.
        if(isSkeletonRequired && !isSilentRefresh){
            progressBarHandler.showProgressbar();
        }
        apiService.getChildNews(childCategory,pageNo, premium).enqueue(new Callback<ChildNewsResponse>() {
            @Override
            public void onResponse(Call<ChildNewsResponse> call, Response<ChildNewsResponse> response) {
                try
                {
                    // Hidden before the body is read, and again in the catch, so an exception from
                    // the listener cannot leave the bar up; a non-2xx reply reaches the listener
                    // as a null body.
                    progressBarHandler.hideProgressbar();
                    ChildNewsResponse childNewsResponse=response.body();
                    listener.onChildNewsResponse(childNewsResponse);


                }catch (Exception e)
                {
                    Log.e(TAG, "exception in parent  news  api.." + e);
                    progressBarHandler.hideProgressbar();

                }
            }

            @Override
            public void onFailure(Call<ChildNewsResponse> call, Throwable t) {
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
            }
        });

    }


}
