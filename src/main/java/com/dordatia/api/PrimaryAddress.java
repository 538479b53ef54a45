/*
 * Carries a company's registered address inside ItemsCompany. Gson fills each part as a string
 * from the matching key, and leaves it null when the key is absent.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Registered address of a company; Serializable because ItemsCompany is.
 */
public class PrimaryAddress implements Serializable {

    @SerializedName("line1")
    @Expose
    private String line1;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Kept as a string, so any leading zero the server sends survives.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("county")
    @Expose
    private String county;

    public String getLine1() {
        return line1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getCounty() {
        return county;
    }
}
