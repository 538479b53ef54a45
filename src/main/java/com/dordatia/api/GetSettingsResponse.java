/*
 * Parsed settings reply holding a nested push block. Its alerts_enabled flag is a Boolean, so it
 * is null when the JSON omits it, and push itself is null when that block is missing.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class GetSettingsResponse {

    @SerializedName("push")
    private Push push;

    public Push getPush() {
        return push;
    }

    public static class Push {

        @SerializedName("alerts_enabled")
        private Boolean alerts_enabled;

        public Boolean getAlerts_enabled() {
            return alerts_enabled;
        }
    }
}
