/*
 * Gson model of a discount check result: a message plus the discount's id, type and value, all
 * kept as strings.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class DiscountResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("discount_id")
    private String discount_id;
    @SerializedName("discount_type")
    private String discount_type;
    /**
     * Kept as a string rather than a number, so callers parse it themselves.
     */
    @SerializedName("discount_value")
    private String discount_value;

    public String getMessage() {
        return message;
    }

    public String getDiscount_id() {
        return discount_id;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public String getDiscount_value() {
        return discount_value;
    }
}
