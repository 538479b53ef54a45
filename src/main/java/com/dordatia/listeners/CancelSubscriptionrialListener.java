/*
 * Callback that delivers a CancelSubscriptionTrial model object to its implementer.
 */
package com.dordatia.listeners;

import com.dordatia.models.CancelSubscriptionTrial;

public interface CancelSubscriptionrialListener {
    void onCancelSubscriptionTrialResponse(CancelSubscriptionTrial cancelSubscriptionTrial);
}
