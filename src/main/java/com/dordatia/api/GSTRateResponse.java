/*
 * Parsed GST rate reply. tax is a boxed Float, so it is null when the JSON key is absent.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class GSTRateResponse {

    @SerializedName("tax")
    private Float tax;

    public Float getTax() {
        return tax;
    }
}
