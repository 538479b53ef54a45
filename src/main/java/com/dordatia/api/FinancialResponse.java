package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * items is null when the company has none; message then says why.
 */
public class FinancialResponse {

    @SerializedName("items")
    @Expose
    private List<FinancialItem> items = null;
    @SerializedName("message")
    @Expose
    private String message;

    public List<FinancialItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }
}
