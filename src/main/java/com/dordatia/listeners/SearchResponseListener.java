/*
 * Callback receiving a SearchResponse and an isLoadMore flag from the caller.
 */
package com.dordatia.listeners;

import com.dordatia.api.SearchResponse;

public interface SearchResponseListener {
    void onSearchResponse(SearchResponse searchResponse, boolean isLoadMore);
}
