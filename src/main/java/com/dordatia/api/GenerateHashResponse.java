/*
 * Holds the three hash strings the hash endpoint returns, filled by Gson under the JSON keys
 * shown. There are no setters, so values come only from deserialization, and any absent key stays
 * null.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class GenerateHashResponse {

    @SerializedName("payment_hash_sha512")
    private String payment_hash_sha512;

    @SerializedName("mobile_sdk_hash_sha512")
    private String mobile_sdk_hash_sha512;

    @SerializedName("pay_rel_hash_string_sha512")
    private String pay_rel_hash_string_sha512;

    public String getPayment_hash_sha512() {
        return payment_hash_sha512;
    }

    public String getMobile_sdk_hash_sha512() {
        return mobile_sdk_hash_sha512;
    }

    public String getPay_rel_hash_string_sha512() {
        return pay_rel_hash_string_sha512;
    }
}
