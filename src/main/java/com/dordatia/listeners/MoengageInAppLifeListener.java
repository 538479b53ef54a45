/*
 * Implements MoEngage's in-app lifecycle listener; onShown and onDismiss are empty, so neither
 * event triggers app code.
 */
package com.dordatia.listeners;

import com.moengage.inapp.listeners.InAppLifeCycleListener;
import com.moengage.inapp.model.InAppData;

public class MoengageInAppLifeListener implements InAppLifeCycleListener {
    @Override
    public void onShown(InAppData inAppData) {

    }

    @Override
    public void onDismiss(InAppData inAppData) {

    }
}
