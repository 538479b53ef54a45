/*
 * Loads one page of videos and passes the parsed VideosResponse to a VideoResponseListener. The
 * flags decide only whether a spinner is shown; the request is always queued.
 */
package com.dordatia.api;

import android.content.Context;
import android.util.Log;

import com.dordatia.listeners.VideoResponseListener;
import com.dordatia.utils.ProgressBarHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoApi {

	static  String TAG = "VideoApi";
	
	public static void getVideoResponse(Context context,
										final VideoResponseListener listener,
										Integer page,
										boolean isShowProgress,
										boolean isRefresh) {
		// This call takes a Context, unlike the company and subscription services used by the
		// other calls.
		final ApiService api = RetroClient.getApiServiceRough(context);
		final ProgressBarHandler progressBarHandler = new ProgressBarHandler(context);
		// Example: isShowProgress true and isRefresh false shows the spinner, but isShowProgress
		// true with isRefresh true shows none.
		if (isShowProgress && !isRefresh) {
			progressBarHandler.showProgressbar();

		}
		Call<VideosResponse> call = api.getVideos(page);
		call.enqueue(new Callback<VideosResponse>() {
			@Override
			public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
				try {
					// The spinner is hidden even when it was never shown.
					progressBarHandler.hideProgressbar();
					VideosResponse data = response.body();
					listener.onVideoResponse(data);
				} catch (Exception ex) {
					Log.e(TAG, "exception in video api.." + ex);
					progressBarHandler.hideProgressbar();
				}
			}

			@Override
			public void onFailure(Call<VideosResponse> call, Throwable t) {
				// The listener is not called on failure.
				Log.e(TAG, "inside failure.." + t.getMessage());
				progressBarHandler.hideProgressbar();
			}
		});

	}
	
}
