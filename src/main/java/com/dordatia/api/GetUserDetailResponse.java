/*
 * Holds the user's account and subscription details as Gson fills them from a JSON reply, and is
 * Serializable so the whole object can be written with Java serialization. Each annotated field
 * takes the JSON key of the same name, and a few fields start with defaults. The show flags and
 * the cancel message also have setters, so callers can change them after parsing. Fields are
 * declared in several places among the getters, which Java allows, so look through the whole class
 * before adding a key.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetUserDetailResponse implements Serializable{

    @SerializedName("current_rate")
    private String current_rate;
    @SerializedName("auto_renewal")
    private String auto_renewal;
    private boolean is_subscribe =false;
    /**
     * Defaults to INR when Gson builds the object through the implicit no-arg constructor and the
     * reply has no currency key.
     */
    @SerializedName("currency")
    private String currency="INR";
    @SerializedName("vcc_plan_details_id")
    private String vcc_plan_details_id;
    /**
     * A primitive boolean, so a missing key reads as false rather than null.
     */
    @SerializedName("show_cancel_button")
    private boolean show_cancel_button;
    @SerializedName("vcc_designation_id")
    private String vcc_designation_id;
    @SerializedName("vcc_designation_title")
    private String vcc_designation_title;
    @SerializedName("vcc_industry_id")
    private String vcc_industry_id;
    @SerializedName("country_id")
    private String country_id;
    @SerializedName("country_name")
    private String country_name;
    @SerializedName("drupal_subscription_expiry")
    private String drupal_subscription_expiry;
    @SerializedName("txn_date")
    private String txn_date;

    /**
     * Phone, first name and last name start as N/A and empty strings, so a reply without these
     * keys still gives non-null text.
     */
    @SerializedName("phone")
    private String phone = "N/A";
    @SerializedName("fname")
    private String fname = "";
    @SerializedName("lname")
    private String lname = "";

    public void setIs_subscribe(boolean is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public boolean isIs_subscribe() {
        return is_subscribe;
    }


    public String getCurrency() {
        return currency;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getVcc_subs_type() {
        return vcc_subs_type;
    }

    @SerializedName("vcc_subs_type")
    private String vcc_subs_type;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * Both address lines default to empty strings for the same reason as the name fields.
     */
    @SerializedName("address1")
    private String address1 = "";
    @SerializedName("address2")
    private String address2 = "";


    public boolean getShow_cancel_button() {
        return show_cancel_button;
    }

    public String getVcc_designation_id() {
        return vcc_designation_id;
    }

    public String getVcc_industry_id() {
        return vcc_industry_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getVcc_designation_title() {
        return vcc_designation_title;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getDrupal_subscription_expiry() {
        return drupal_subscription_expiry;
    }

    /**
     * Returns the txn_date key under a different name, so callers asking for the activation date
     * get the transaction date string exactly as sent.
     */
    public String getActivation_date() {
        return txn_date;
    }


    /**
     * The show flags are boxed Booleans, so a missing key leaves them null. Unboxing null in an if
     * or a boolean assignment throws NullPointerException, so compare with Boolean.TRUE or check
     * for null first.
     */
    @SerializedName("show_renew")
    private Boolean show_renew;

    @SerializedName("show_cancelled")
    private Boolean show_cancelled;

    @SerializedName("show_cancel_message")
    private Boolean show_cancel_message;

    @SerializedName("cancel_message")
    private String cancel_message;

    @SerializedName("vcc_plan_title")
    private String vcc_plan_title;
    @SerializedName("vcc_plan_duration")
    private String vcc_plan_duration;
    @SerializedName("duration_type")
    private String duration_type;
    @SerializedName("vcc_user_id")
    private String vcc_user_id;
    @SerializedName("username")
    private String username;
    @SerializedName("country_code")
    private String country_code;
    @SerializedName("phone_verified")
    private String phone_verified;
    @SerializedName("email")
    private String email;
    @SerializedName("email_verified")
    private String email_verified;
    @SerializedName("company")
    private String company;
    @SerializedName("user_gst_number")
    private String user_gst_number;
    @SerializedName("vcc_industry_title")
    private String vcc_industry_title;
    @SerializedName("vcc_subs_id")
    private String vcc_subs_id;
    /**
     * Defaults to an empty string, so callers can compare it without a null check when the key is
     * missing.
     */
    @SerializedName("vcc_plan_id")
    private String vcc_plan_id="";
    /**
     * Amounts arrive as strings and are not parsed here, so callers must convert them before any
     * arithmetic.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("final_amount")
    private String final_amount;


    public String getCurrent_rate() {
        return current_rate;
    }

    public String getVcc_user_id() {
        return vcc_user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_verified() {
        return phone_verified;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_verified() {
        return email_verified;
    }

    public String getCompany() {
        return company;
    }

    public String getUser_gst_number() {
        return user_gst_number;
    }

    public String getAuto_renewal() {
        return auto_renewal;
    }

    public String getVcc_industry_title() {
        return vcc_industry_title;
    }

    public String getVcc_subs_id() {
        return vcc_subs_id;
    }

    public String getVcc_plan_id() {
        return vcc_plan_id;
    }

    public String getVcc_plan_details_id() {
        return vcc_plan_details_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getFinal_amount() {
        return final_amount;
    }

    public String getVcc_plan_title() {
        return vcc_plan_title;
    }

    public String getVcc_plan_duration() {
        return vcc_plan_duration;
    }

    public String getDuration_type() {
        return duration_type;
    }

    public Boolean getShow_renew() {
        return show_renew;
    }

    /**
     * These setters let callers override the server's show flags and cancel message after parsing,
     * and they change only this object.
     */
    public void setShow_renew(Boolean show_renew) {
        this.show_renew = show_renew;
    }

    public Boolean getShow_cancelled() {
        return show_cancelled;
    }

    public void setShow_cancelled(Boolean show_cancelled) {
        this.show_cancelled = show_cancelled;
    }

    public Boolean getShow_cancel_message() {
        return show_cancel_message;
    }

    public void setShow_cancel_message(Boolean show_cancel_message) {
        this.show_cancel_message = show_cancel_message;
    }

    public String getCancel_message() {
        return cancel_message;
    }

    public void setCancel_message(String cancel_message) {
        this.cancel_message = cancel_message;
    }


}
