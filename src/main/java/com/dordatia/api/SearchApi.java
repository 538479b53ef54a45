/*
 * Runs a paged keyword search and hands the parsed SearchResponse to a SearchResponseListener,
 * with a flag telling the first load apart from later ones. A progress bar is shown only for the
 * first load, and each completion path hides it. The listener is called both when a reply arrives
 * and on a network failure, so it must handle a null response.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.SearchResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchApi
{

    static String TAG = "SearchApi";

    /**
     * isFirst is read inside the anonymous callback, so it must stay effectively final; searchKey
     * and page go to searchKeyWord unchanged.
     */
    public static void getSearchResponse(final Context context, final SearchResponseListener searchResponseListener, String searchKey, Integer page, boolean isFirst)
    {

        ApiService apiService = RetroClient.getApiService(context);
        // Each search makes its own handler, so the show and hide calls for one request always
        // pair on the same object.
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
        if (isFirst)
            progressBarHandler.showProgressbar();
        apiService.searchKeyWord(searchKey, page).enqueue(new Callback<SearchResponse>()
        {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response)
            {
                try
                {
                    // The bar is hidden before the body is read, and again in the catch, so a
                    // throw from body() or the listener still leaves it closed.
                    progressBarHandler.hideProgressbar();
                    SearchResponse searchResponse = response.body();
                    // The flag is the inverse of isFirst: isFirst=true gives
                    // onSearchResponse(body, false), and isFirst=false gives (body, true);
                    // onFailure keeps the same mapping through !isFirst.
                    if (isFirst)
                        searchResponseListener.onSearchResponse(searchResponse, false);
                    else
                        searchResponseListener.onSearchResponse(searchResponse, true);
                }
                catch (Exception e)
                {
                    Log.e(TAG, "exception in  search api.." + e);
                    // An exception thrown by the listener ends here and is only logged; the
                    // listener is not called a second time.
                    progressBarHandler.hideProgressbar();
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t)
            {
                // On a network failure the listener gets null, as for a non-2xx reply.
                Log.e(TAG, "inside failure.." + t.getMessage());
                progressBarHandler.hideProgressbar();
                searchResponseListener.onSearchResponse(null, !isFirst);
            }
        });
    }
}
