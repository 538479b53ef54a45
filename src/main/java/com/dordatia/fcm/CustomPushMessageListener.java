/*
 * Customises MoEngage push handling: it hides notifications when the user's push-alert preference
 * is off, makes the notifications it builds auto-cancel when tapped, and chooses the screen a tap
 * opens from keys in the payload bundle. The cleared and received callbacks only defer to the base
 * class.
 */
package com.dordatia.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.moengage.pushbase.model.NotificationPayload;
import com.moengage.pushbase.push.PushMessageListener;
import com.dordatia.activities.MainActivity;
import com.dordatia.activities.NewsDetailActivity;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

public class CustomPushMessageListener extends PushMessageListener {

    @Override
    public boolean isNotificationRequired(Context context, Bundle bundle) {
        // The preference can only veto a notification the base class already wants to show; it can
        // never force one the base class refused.
        boolean isNotificationRequired = super.isNotificationRequired(context, bundle);
        if (isNotificationRequired) {
            // The push-alert choice stored by SettingActivity and saveSettingsApi.
            return MySharedPreference.getPushAlerts();
        }
        return isNotificationRequired;
    }

    @Override
    public NotificationCompat.Builder onCreateNotification(Context context,
                                                           NotificationPayload payload) {

        NotificationCompat.Builder builder = super.onCreateNotification(context, payload);
        builder.setAutoCancel(true);

        return builder;
    }

    @Override
    public void onNotificationCleared(Context context, Bundle extras) {
        super.onNotificationCleared(context, extras);
    }

    @Override
    public void onNotificationClick(Activity activity, Bundle bundle) {
        Intent intent;
        // A "feid" key wins over "gcm_webUrl": its value is stored on the application singleton,
        // and NewsDetailActivity starts with no extras.
        if (bundle.containsKey("feid")) {
            MyApplication.getInstance().setArticleId(bundle.getString("feid"));
            intent = new Intent(activity, NewsDetailActivity.class);
        } else if (bundle.containsKey("gcm_webUrl")) {
            // The bundle is marked before being copied into the intent, so MainActivity receives
            // the flag with the original payload.
            bundle.putBoolean("from_moengage", true);
            intent = new Intent(activity, MainActivity.class);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        // CLEAR_TOP finishes any activities above an existing instance of the target in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onNotificationReceived(Context context, Bundle bundle) {
        super.onNotificationReceived(context, bundle);
    }
}
