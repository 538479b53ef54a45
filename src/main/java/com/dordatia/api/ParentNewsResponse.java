/*
 * Holds one page of parent-category articles parsed by Gson, as a list under all_articles plus
 * total_pages. Both are null when their keys are missing, so callers check them before paging.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ParentNewsResponse {
    @SerializedName("total_pages")
    private Integer total_pages;


    @SerializedName("all_articles")
    private ArrayList<NewsData> all_articles;


    public Integer getTotal_pages() {
        return total_pages;
    }

    public ArrayList<NewsData> getAll_articles() {
        return all_articles;
    }

    public static class DealTypeDetails {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;


    }
}
