package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of verifyotp and of savewaoptinstatus: error false means done, message is shown.
 */
public class VerifyOTPResponse {

    @SerializedName("error")
    private Boolean error;

    @SerializedName("message")
    private String message;

    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
