/*
 * Decodes the reset-password reply: an error flag and its message; a missing key leaves its field
 * null.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse {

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
