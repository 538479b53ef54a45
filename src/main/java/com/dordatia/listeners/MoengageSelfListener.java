/*
 * Reacts to self-handled MoEngage campaigns whose payload starts with the subscription URL prefix
 * by opening SelectPlanActivity from the stored Activity. Before launching it writes top_header
 * under the FUNAL ENTRY preference key. When a subscription token is stored it also sets the
 * app-wide subscription type to renew. Null campaign data and any other payload are ignored.
 */
package com.dordatia.listeners;

import android.app.Activity;
import android.text.TextUtils;

import com.moengage.inapp.listeners.SelfHandledAvailableListener;
import com.moengage.inapp.model.SelfHandledCampaignData;
import com.dordatia.activities.SelectPlanActivity;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

public class MoengageSelfListener implements SelfHandledAvailableListener {

    Activity activity;

    public MoengageSelfListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelfHandledAvailable(SelfHandledCampaignData selfHandledCampaignData) {
        if (selfHandledCampaignData != null) {
            if (selfHandledCampaignData.getCampaign().payload.startsWith("https://subscription.publisher.example")) {
                MySharedPreference.saveData("FUNAL ENTRY", "top_header");
                if (TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                    SelectPlanActivity.launchActivity(activity);
                } else {
                    MyApplication.getInstance().setSubscriptionType("renew");
                    SelectPlanActivity.launchActivity(activity);
                }
            }
        }
    }

}
