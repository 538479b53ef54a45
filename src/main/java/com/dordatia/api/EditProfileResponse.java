/*
 * Gson model holding only the message string of a server reply.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class EditProfileResponse {
    @SerializedName("message")
    private  String message;

    public String getMessage() {
        return message;
    }
}
