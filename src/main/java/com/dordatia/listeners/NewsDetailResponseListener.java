package com.dordatia.listeners;

import com.dordatia.api.ArticleDetailResponse;

public interface NewsDetailResponseListener {
    /**
     * Receives the article detail plus the caller's comaindcustomfield flag.
     */
    void onNewsDetailResponse(ArticleDetailResponse newsDetailResponse, boolean comaindcustomfield);
}
