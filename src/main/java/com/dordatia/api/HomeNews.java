package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The home page: its tracking URL and its sections in order.
 */
public class HomeNews {

    @SerializedName("tracking_url")
    @Expose
    private String trackingUrl;
    @SerializedName("section_list")
    @Expose
    private List<Section> sectionList = null;

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public List<Section> getSectionList() {
        return sectionList;
    }
}
