/*
 * Callback delivering a VideosResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.VideosResponse;

public interface VideoResponseListener {

    void onVideoResponse(VideosResponse videosResponse);
}
