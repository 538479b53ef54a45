/*
 * Holds one key development as Gson decodes it; the getters return the values unchanged.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One key development (dated news item) of a company.
 */
public class KeydevItem {

    /**
     * Kept as the server's date string; nothing here parses or orders it.
     */
    @SerializedName("event_date")
    @Expose
    private String eventDate;
    @SerializedName("headline")
    @Expose
    private String headline;
    @SerializedName("source")
    @Expose
    private String source;

    public String getEventDate() {
        return eventDate;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSource() {
        return source;
    }
}
