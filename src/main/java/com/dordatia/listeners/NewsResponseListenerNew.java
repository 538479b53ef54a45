/*
 * Callback whose onNewsResponse receives a HomeNews object rather than NewsResponse.
 */
package com.dordatia.listeners;

import com.dordatia.api.HomeNews;

public interface NewsResponseListenerNew {
    void onNewsResponse(HomeNews newsResponse);
}
