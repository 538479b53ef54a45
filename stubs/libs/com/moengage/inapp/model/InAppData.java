// Stand-in for the MoEngage in-app SDK (model), which no registry serves.
// Identifies the in-app message a lifecycle callback is about.
package com.moengage.inapp.model;

public class InAppData {

    private final String campaignId;

    public InAppData(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
