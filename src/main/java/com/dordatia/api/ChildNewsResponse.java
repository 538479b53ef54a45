/*
 * Gson model of one child news page, holding its articles and the total page count the server
 * reports.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildNewsResponse {
    @SerializedName("all_articles")
    private ArrayList<NewsData> all_articles;

    /**
     * Boxed Integer, so it is null when total_pages is absent from the JSON.
     */
    @SerializedName("total_pages")
    private Integer total_pages;

    public Integer getTotal_pages() {
        return total_pages;
    }

    public ArrayList<NewsData> getAll_articles() {
        return all_articles;
    }

    public static class IndustryDetails{
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
    }



}
