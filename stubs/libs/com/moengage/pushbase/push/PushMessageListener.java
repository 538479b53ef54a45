// Stand-in for the MoEngage push SDK (PushMessageListener), which no registry serves.
// The app extends it and overrides the callbacks. Its own entry points stand in for the SDK's
// flow: onMessageReceived(ctx, extras) asks isNotificationRequired, builds the notification via
// onCreateNotification, posts it and calls onNotificationReceived; handleNotificationClick and
// handleNotificationCleared call onNotificationClick / onNotificationCleared, as a click on /
// swipe of the notification would. No server, no tracking, no rich templates.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.moengage.core.MoEngage;
import com.moengage.core.config.NotificationConfig;
import com.moengage.pushbase.model.NotificationPayload;

import java.util.concurrent.atomic.AtomicInteger;

public class PushMessageListener {

    /** Channel the stand-in posts its notifications on. */
    public static final String CHANNEL_ID = "moe_default_channel";

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Default: a notification is wanted for any non-null payload. */
    public boolean isNotificationRequired(Context context, Bundle payload) {
        return payload != null;
    }

    /** Default: a builder with the payload's title/text and the configured small icon. */
    public NotificationCompat.Builder onCreateNotification(Context context, NotificationPayload payload) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon(context))
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getMessage())
                .setExtras(new Bundle(payload.getPayload()));
    }

    /** Default: nothing. */
    public void onNotificationReceived(Context context, Bundle payload) {
    }

    /** Default: nothing. */
    public void onNotificationCleared(Context context, Bundle payload) {
    }

    /** Default: opens the app's launcher activity with the payload as extras. */
    public void onNotificationClick(Activity activity, Bundle payload) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        if (payload != null) {
            intent.putExtras(payload);
        }
        activity.startActivity(intent);
    }

    /**
     * Stand-in flow for an incoming push. Returns true when a notification was posted.
     */
    public boolean onMessageReceived(Context context, Bundle payload) {
        if (!isNotificationRequired(context, payload)) {
            return false;
        }
        NotificationCompat.Builder builder = onCreateNotification(context, new NotificationPayload(payload));
        if (builder == null) {
            return false;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(
                        CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification notification = builder.build();
            manager.notify(NEXT_ID.getAndIncrement(), notification);
        }
        onNotificationReceived(context, payload);
        return true;
    }

    /** Stand-in flow for a tap on a posted notification: hands the extras to onNotificationClick. */
    public void handleNotificationClick(Activity activity, Bundle payload) {
        onNotificationClick(activity, payload == null ? new Bundle() : payload);
    }

    /** Stand-in flow for a dismissed notification: hands the extras to onNotificationCleared. */
    public void handleNotificationCleared(Context context, Bundle payload) {
        onNotificationCleared(context, payload == null ? new Bundle() : payload);
    }

    private static int smallIcon(Context context) {
        MoEngage moEngage = MoEngage.getDefaultInstance();
        NotificationConfig config = moEngage == null ? null : moEngage.getNotificationConfig();
        if (config != null && config.getSmallIcon() != 0) {
            return config.getSmallIcon();
        }
        int appIcon = context.getApplicationInfo().icon;
        return appIcon != 0 ? appIcon : android.R.drawable.ic_dialog_info;
    }
}
