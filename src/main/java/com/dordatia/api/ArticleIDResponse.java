package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

/**
 * The article (feid) an article slug names; status false when there is none.
 */
public class ArticleIDResponse {

    @SerializedName("article_id")
    private String article_id;

    @SerializedName("status")
    private Boolean status;

    public String getArticle_id() {
        return article_id;
    }

    public Boolean getStatus() {
        return status;
    }
}
