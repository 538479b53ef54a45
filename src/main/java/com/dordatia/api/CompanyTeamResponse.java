package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * items is null when the company has none; message then says why.
 */
public class CompanyTeamResponse {

    @SerializedName("items")
    @Expose
    private List<TeamItem> items = null;
    @SerializedName("message")
    @Expose
    private String message;

    public List<TeamItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }
}
