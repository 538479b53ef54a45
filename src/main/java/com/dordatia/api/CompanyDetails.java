package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Company profile reply; Serializable so it can be a fragment argument.
 */
public class CompanyDetails implements Serializable {

    @SerializedName("items")
    @Expose
    private ItemsCompany items;

    public ItemsCompany getItems() {
        return items;
    }
}
