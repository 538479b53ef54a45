// Stand-in for the MoEngage push SDK (MoEPushHelper), which no registry serves.
// Keeps the registered PushMessageListener and routes push payloads handed to it there.
// It receives nothing by itself.
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

public final class MoEPushHelper {

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    private volatile PushMessageListener messageListener;

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public void registerMessageListener(PushMessageListener listener) {
        this.messageListener = listener;
    }

    /** The registered listener; a default PushMessageListener when none was registered. */
    public PushMessageListener getMessageListener() {
        PushMessageListener listener = messageListener;
        return listener != null ? listener : new PushMessageListener();
    }

    /** Hands a push payload to the listener's flow; returns true when a notification was posted. */
    public boolean handlePushPayload(Context context, Bundle payload) {
        return getMessageListener().onMessageReceived(context, payload);
    }
}
