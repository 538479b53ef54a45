package com.dordatia.listeners;

import com.dordatia.api.ArticleDetailResponse;

public interface NewsDetailResponseListener {
    /**
     * Receives the article detail plus the caller's isLoadMore flag.
     */
    void onNewsDetailResponse(ArticleDetailResponse newsDetailResponse, boolean isLoadMore);
}
