/*
 * Starts one asynchronous request for a page of tags or authors and hands the parsed reply to a
 * TagListResponseListener. A ProgressBarHandler is shown only when progresssbarflag is set, but it
 * is hidden on every reply or failure.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.TagListResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagsListApi {

    static String TAG = "TagsListApi";

    /**
     * Fetches one page of tags, or of authors when isAuthorsList is set; the authors call does not
     * send page.
     */
    public static void getTagsListResponse(Context ctx, final TagListResponseListener listener, Integer page, String slug, Integer premium, boolean progresssbarflag, boolean isAuthorsList) {


        ApiService api = RetroClient.getApiServiceRough(ctx);
        final ProgressBarHandler progressBarHandler = new ProgressBarHandler(ctx);
        if (progresssbarflag) {
            progressBarHandler.showProgressbar();

        }

            Call<TagsListResponse> call ;
        // Both branches yield the same TagsListResponse type, so the single callback below serves
        // either list.
        if(isAuthorsList){
            call= api.getAuthorsList(slug, premium);
        } else {
            call = api.getTagsList(slug, page, premium);

        }

        call.enqueue(new Callback<TagsListResponse>() {
                @Override
                public void onResponse(Call<TagsListResponse> call, Response<TagsListResponse> response) {
                    // hide progress dialog
                    progressBarHandler.hideProgressbar();
                    // body() is null for a non-2xx reply, and the listener then gets null. No
                    // try/catch wraps this, so a listener exception is not caught here.
                    TagsListResponse tagsListResponse = response.body();
                    listener.onTagListResponse(tagsListResponse);
                }

                // On failure the listener is never called.
                @Override
                public void onFailure(Call<TagsListResponse> call, Throwable t) {
                    Log.e(TAG, "inside failure.." + t.getMessage());
                    progressBarHandler.hideProgressbar();
                }
            });

    }
}
