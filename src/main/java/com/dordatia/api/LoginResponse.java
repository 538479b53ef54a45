/*
 * Holds the login reply that Gson fills by reflection from the JSON keys named in each
 * @SerializedName, for both the email and the mobile-number login calls. It has only getters, so a
 * parsed instance is read-only to callers.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    /**
     * A Boolean, not a boolean: it is null when the key is missing, so unboxing it directly can
     * throw; compare it against Boolean.TRUE.
     */
    @SerializedName("logged_in")
    private Boolean logged_in;
    @SerializedName("vcc_user_id")
    private String vcc_user_id;
    @SerializedName("token_id")
    private String token_id;

    @SerializedName("token_expiry")
    private String token_expiry;
    @SerializedName("user_expired")
    private String user_expired;
    @SerializedName("device_id")
    private String device_id;
    @SerializedName("device_os")
    private String device_os;
    @SerializedName("token_value")
    private String token_value;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getToken_value() {
        return token_value;
    }

    public Boolean getLogged_in() {
        return logged_in;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getVcc_user_id() {
        return vcc_user_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_os() {
        return device_os;
    }

    public String getToken_expiry() {
        return token_expiry;
    }

    public String getUser_expired() {
        return user_expired;
    }
}
