package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * WhatsApp opt-in status of a user: "0" not opted in, "1" opted in, "2" opted out.
 */
public class WhatsAppResponse {

    @SerializedName("wa_optin_status")
    @Expose
    private String waOptinStatus;

    public String getWaOptinStatus() {
        return waOptinStatus;
    }

    public void setWaOptinStatus(String waOptinStatus) {
        this.waOptinStatus = waOptinStatus;
    }
}
