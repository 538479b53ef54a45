/*
 * Handles clicks on MoEngage in-app campaigns by sending the user to the plan selection screen,
 * using the Activity given to the constructor. Each click logs the click data at error level and
 * writes top_header under the FUNAL ENTRY preference key. It then launches SelectPlanActivity,
 * first setting the subscription type to renew when a subscription token is stored. Every click
 * returns true.
 */
package com.dordatia.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.moengage.inapp.listeners.OnClickActionListener;
import com.moengage.inapp.model.ClickData;
import com.moengage.inapp.model.actions.NavigationAction;
import com.dordatia.activities.SelectPlanActivity;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

public class MoengageOnClickListener implements OnClickActionListener {

    /**
     * Activity used as the launch context; supplied once by the constructor.
     */
    Activity activity;

    public MoengageOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(ClickData clickData) {
        Log.e("s", clickData + "");
        if (((NavigationAction) clickData.getAction()).navigationUrl.startsWith("https://subscription.publisher.example")) {
            MySharedPreference.saveData("FUNAL ENTRY", "top_header");
            // With a null or empty token the plan screen opens directly; otherwise the app-wide
            // type is set to renew before the launch.
            if (TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                SelectPlanActivity.launchActivity(activity);
            } else {
                MyApplication.getInstance().setSubscriptionType("renew");
                SelectPlanActivity.launchActivity(activity);
            }
        } else {
            MySharedPreference.saveData("FUNAL ENTRY", "top_header");
            if (TextUtils.isEmpty(MySharedPreference.getSubscriptionToken())) {
                SelectPlanActivity.launchActivity(activity);
            } else {
                MyApplication.getInstance().setSubscriptionType("renew");
                SelectPlanActivity.launchActivity(activity);
            }
        }


        return true;
    }
}
