/*
 * A Gson model for one page of video results.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideosResponse {

	/**
	 * The page count comes from the "total_pages" key and stays null if that key is absent.
	 */
	@SerializedName("total_pages")
	private Integer total_pages;

	/**
	 * Read from the "all_videos" key, each entry parsed as NewsData.
	 */
	@SerializedName("all_videos")
	private ArrayList<NewsData> list_all_videos;

	public Integer getTotal_pages() {
		return total_pages;
	}

	public ArrayList<NewsData> getList_all_videos() {
		return list_all_videos;
	}
}
