/*
 * Decodes a newsletters reply that carries only a message string.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class NewslettersResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
