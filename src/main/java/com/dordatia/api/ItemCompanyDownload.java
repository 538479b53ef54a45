package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One company download of a PRO subscription.
 */
public class ItemCompanyDownload {

    @SerializedName("company_name")
    @Expose
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
