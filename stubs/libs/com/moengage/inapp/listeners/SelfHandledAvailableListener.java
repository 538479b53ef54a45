// Stand-in for the MoEngage in-app SDK (listeners), which no registry serves.
// Receives a self-handled campaign, or null when none is available.
package com.moengage.inapp.listeners;

import com.moengage.inapp.model.SelfHandledCampaignData;

public interface SelfHandledAvailableListener {
    void onSelfHandledAvailable(SelfHandledCampaignData selfHandledCampaignData);
}
