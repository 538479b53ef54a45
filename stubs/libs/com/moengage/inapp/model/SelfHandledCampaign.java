// Stand-in for the MoEngage in-app SDK (model), which no registry serves.
// A self-handled campaign: the app reads its payload string and renders it itself.
package com.moengage.inapp.model;

public class SelfHandledCampaign {

    public final String payload;

    public SelfHandledCampaign(String payload) {
        this.payload = payload;
    }
}
