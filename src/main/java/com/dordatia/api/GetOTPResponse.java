/*
 * Parsed OTP reply: an otp_id, an error flag and a message. error is a boxed Boolean, so it is
 * null, not false, when the key is missing.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class GetOTPResponse {

    @SerializedName("otp_id")
    private String otp_id;

    @SerializedName("error")
    private Boolean error;

    @SerializedName("message")
    private String message;


    public String getOtp_id() {
        return otp_id;
    }

    public Boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
