/*
 * One page of stories from a paged news reply: the story list and the total page count. Both are
 * null when their key is missing, so callers must check them before use.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsResponse {
    @SerializedName("total_pages")
    private Integer total_pages;
    @SerializedName("all_stories")
    private ArrayList<NewsData> all_stories;



    public ArrayList<NewsData> getAll_stories() {
        return all_stories;
    }

    public Integer getTotal_pages() {
        return total_pages;
    }
}
