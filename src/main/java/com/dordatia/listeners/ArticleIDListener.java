/*
 * Callback through which an ArticleIDResponse is delivered to its implementer.
 */
package com.dordatia.listeners;

import com.dordatia.api.ArticleIDResponse;

public interface ArticleIDListener {
    void onArticleIDResponse(ArticleIDResponse articleIDResponse);
}
