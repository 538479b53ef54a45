// Stand-in for the MoEngage in-app SDK (listeners), which no registry serves.
// Lifecycle callbacks for an in-app message; the stand-in shows none, so it never calls them itself.
package com.moengage.inapp.listeners;

import com.moengage.inapp.model.InAppData;

public interface InAppLifeCycleListener {
    void onShown(InAppData inAppData);

    void onDismiss(InAppData inAppData);
}
