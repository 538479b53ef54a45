/*
 * Carries the server's reply to a renewal as read by Gson: user and contact details, plan title,
 * amounts, order and transaction ids, currency, country details and three hash strings. It exposes
 * getters only, so values stay as parsed.
 */
package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RenewSubscriptionResponse {

    @SerializedName("vcc_user_id")
    private String vcc_user_id;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("fname")
    private String fname;
    @SerializedName("plan_title")
    private String plan_title;
    @SerializedName("final_amount")
    private String final_amount;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("txn_id")
    private String txn_id;
    @SerializedName("currency")
    private String currency;

    private String vcc_subs_id;
    @Expose
    @SerializedName("country_details")
    private CountryDetails countryDetails;
    private String payment_hash_sha512;
    private String mobile_sdk_hash_sha512;
    private String pay_rel_hash_string_sha512;

    public String getCurrency() {
        return currency;
    }

    public CountryDetails getCountryDetails() {
        return countryDetails;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getFname() {
        return fname;
    }

    public String getVcc_user_id() {
        return vcc_user_id;
    }

    public String getPlan_title() {
        return plan_title;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getVcc_subs_id() {
        return vcc_subs_id;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public String getFinal_amount() {
        return final_amount;
    }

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
