/*
 * Decodes a reply holding one feid string, null when absent.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class FeidResponse {

    @SerializedName("feid")
    private String feid;

    public String getFeid() {
        return feid;
    }
}
