package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the reset-key check: error false with the user the key belongs to.
 */
public class ValidateResetPasswordResponse {

    @SerializedName("error")
    private Boolean error;

    @SerializedName("message")
    private String message;

    @SerializedName("vcc_user_id")
    private String vcc_user_id;

    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getVcc_user_id() {
        return vcc_user_id;
    }
}
