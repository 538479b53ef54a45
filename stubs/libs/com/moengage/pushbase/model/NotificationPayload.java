// Stand-in for the MoEngage push SDK (pushbase model), which no registry serves.
// Wraps the push extras handed to PushMessageListener.onCreateNotification.
package com.moengage.pushbase.model;

import android.os.Bundle;

public class NotificationPayload {

    /** Extras keys read for the notification's title and text. */
    public static final String KEY_TITLE = "gcm_title";
    public static final String KEY_MESSAGE = "gcm_alert";

    private final Bundle payload;

    public NotificationPayload(Bundle payload) {
        this.payload = payload == null ? new Bundle() : payload;
    }

    public Bundle getPayload() {
        return payload;
    }

    public String getTitle() {
        return payload.getString(KEY_TITLE, "");
    }

    public String getMessage() {
        return payload.getString(KEY_MESSAGE, "");
    }
}
