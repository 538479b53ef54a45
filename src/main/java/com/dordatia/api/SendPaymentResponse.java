/*
 * Gson model for the payment submission reply: two user id fields, a logged-in flag, a device id,
 * and token value, expiry and status, all strings except the Boolean flag. It has getters only,
 * and Gson sets the private fields by reflection.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class SendPaymentResponse
{
    public String getVcc_user_id() {
        return vcc_user_id;
    }

    public Boolean getLogged_in() {
        return logged_in;
    }

    public String getVccuserid() {
        return vccuserid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getToken_value() {
        return token_value;
    }

    public String getToken_expiry() {
        return token_expiry;
    }

    public String getUser_expired() {
        return user_expired;
    }

    public String getToken_status() {
        return token_status;
    }

    /**
     * vcc_user_id and vccuserid are distinct JSON keys mapped to distinct fields, so either can be
     * null while the other is set.
     */
    @SerializedName("vcc_user_id")
    private String vcc_user_id ;
    /**
     * Boxed Boolean, null when logged_in is missing, so it must be null-checked before unboxing.
     */
    @SerializedName("logged_in")
    private Boolean logged_in;
    @SerializedName("vccuserid")
    private String vccuserid;
    @SerializedName("device_id")
    private String device_id;
    @SerializedName("token_value")
    private String token_value;
    /**
     * token_expiry is an unparsed string; comparing it to a clock is left to callers.
     */
    @SerializedName("token_expiry")
    private String token_expiry;
    @SerializedName("user_expired")
    private String user_expired;
    @SerializedName("token_status")
    private String token_status;

}
