/*
 * Callback that delivers a CancelSubscription model object to its implementer.
 */
package com.dordatia.listeners;

import com.dordatia.models.CancelSubscription;

public interface CancelSubscriptionListener {
    void onCancelSubscriptionResponse(CancelSubscription cancelSubscription);
}
