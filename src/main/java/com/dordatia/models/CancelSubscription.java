package com.dordatia.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of cancel_subs: error flag and the message to show.
 */
public class CancelSubscription {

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
