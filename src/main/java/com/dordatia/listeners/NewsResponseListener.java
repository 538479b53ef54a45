/*
 * Callback delivering a NewsResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.NewsResponse;

public interface NewsResponseListener {
    void onNewsResponse(NewsResponse newsResponse);
}
