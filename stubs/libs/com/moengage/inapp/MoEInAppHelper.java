// Stand-in for the MoEngage in-app SDK (MoEInAppHelper), which no registry serves.
// It has no campaigns: showInApp shows nothing, getSelfHandledInApp answers its listener with
// null ("no campaign available"), and the contexts and listeners the app registers are not kept.
package com.moengage.inapp;

import android.content.Context;

import com.moengage.inapp.listeners.InAppLifeCycleListener;
import com.moengage.inapp.listeners.OnClickActionListener;
import com.moengage.inapp.listeners.SelfHandledAvailableListener;

import java.util.Set;

public final class MoEInAppHelper {

    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void setInAppContext(Set<String> contexts) {
    }

    public void resetInAppContext() {
    }

    public void showInApp(Context context) {
    }

    public void getSelfHandledInApp(Context context, SelfHandledAvailableListener listener) {
        if (listener != null) {
            listener.onSelfHandledAvailable(null);
        }
    }

    public void setSelfHandledListener(SelfHandledAvailableListener listener) {
    }

    public void addInAppLifeCycleListener(InAppLifeCycleListener listener) {
    }

    public void setClickActionListener(OnClickActionListener listener) {
    }
}
