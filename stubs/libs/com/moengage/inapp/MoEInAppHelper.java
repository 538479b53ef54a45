// Stand-in for the MoEngage in-app SDK (MoEInAppHelper), which no registry serves.
// Keeps the in-app context and the registered listeners so code/tests can reach them.
// It has no campaigns: showInApp shows nothing, and getSelfHandledInApp answers its listener
// with null ("no campaign available").
package com.moengage.inapp;

import android.content.Context;

import com.moengage.inapp.listeners.InAppLifeCycleListener;
import com.moengage.inapp.listeners.OnClickActionListener;
import com.moengage.inapp.listeners.SelfHandledAvailableListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MoEInAppHelper {

    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    private final List<InAppLifeCycleListener> lifeCycleListeners = new CopyOnWriteArrayList<>();
    private volatile Set<String> inAppContext = Collections.emptySet();
    private volatile SelfHandledAvailableListener selfHandledListener;
    private volatile OnClickActionListener clickActionListener;

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void setInAppContext(Set<String> contexts) {
        inAppContext = contexts == null
                ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<>(contexts));
    }

    public void resetInAppContext() {
        inAppContext = Collections.emptySet();
    }

    /** No campaigns exist in the stand-in, so nothing is shown. */
    public void showInApp(Context context) {
    }

    /** No campaigns exist in the stand-in: the listener is answered with null right away. */
    public void getSelfHandledInApp(Context context, SelfHandledAvailableListener listener) {
        if (listener != null) {
            listener.onSelfHandledAvailable(null);
        }
    }

    public void setSelfHandledListener(SelfHandledAvailableListener listener) {
        selfHandledListener = listener;
    }

    public void addInAppLifeCycleListener(InAppLifeCycleListener listener) {
        if (listener != null) {
            lifeCycleListeners.add(listener);
        }
    }

    public void setClickActionListener(OnClickActionListener listener) {
        clickActionListener = listener;
    }

    /** The contexts last set (empty after resetInAppContext). */
    public Set<String> getInAppContext() {
        return inAppContext;
    }

    /** The listener last passed to setSelfHandledListener, or null. */
    public SelfHandledAvailableListener getSelfHandledListener() {
        return selfHandledListener;
    }

    /** The listener last passed to setClickActionListener, or null. */
    public OnClickActionListener getClickActionListener() {
        return clickActionListener;
    }

    /** Copy of the lifecycle listeners added so far, in order. */
    public List<InAppLifeCycleListener> getInAppLifeCycleListeners() {
        return new ArrayList<>(lifeCycleListeners);
    }
}
