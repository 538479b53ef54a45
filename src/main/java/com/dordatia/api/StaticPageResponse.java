/*
 * Gson wrapper for one static page reply, holding the page_details object as a PageDetails with a
 * getter and setter; it is null when the key is absent.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticPageResponse
{

    public PageDetails getPageDetails() {
        return pageDetails;
    }

    public void setPageDetails(PageDetails pageDetails) {
        this.pageDetails = pageDetails;
    }

    @SerializedName("page_details")
    @Expose
    private PageDetails pageDetails;
}
