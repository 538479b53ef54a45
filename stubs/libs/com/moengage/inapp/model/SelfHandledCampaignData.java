// Stand-in for the MoEngage in-app SDK (model), which no registry serves.
// Wraps the self-handled campaign handed to SelfHandledAvailableListener.
package com.moengage.inapp.model;

public class SelfHandledCampaignData {

    private final SelfHandledCampaign campaign;

    public SelfHandledCampaignData(SelfHandledCampaign campaign) {
        this.campaign = campaign;
    }

    public SelfHandledCampaign getCampaign() {
        return campaign;
    }
}
