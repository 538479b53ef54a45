/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a new token arrives, onNewToken
 * saves it, reads the device's ANDROID_ID and passes both the ID and the stored push-alert
 * preference to MyUtils.saveSettingsApi. For each incoming message, onMessageReceived first
 * records any "feid" value from the data payload on the application singleton, then, if the
 * message has a notification block, sendNotification builds and posts a high-priority notification
 * whose tap opens NewsDetailActivity or MainActivity depending on the click action.
 */
package com.dordatia.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dordatia.R;
import com.dordatia.activities.MainActivity;
import com.dordatia.activities.NewsDetailActivity;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    public static final String KEY_NOTIFICATION_DETAIL_DATA = "key notification detail data";
    public static final String KEY_NOTIFICATION_COUNT = "notification count";

    private String deviceId;

    private static int count = 0;
    private static final String TAG = "MyFirebaseMessagingService";
    private static final String CHANNEL_ID = "news_alerts";


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        sendRegistrationToServer(token);
    }

    /**
     * The token is saved before the settings call, and deviceId is read fresh on every call.
     */
    void sendRegistrationToServer(String token) {
        MySharedPreference.saveDeviceToken(token);
        deviceId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        MyUtils.saveSettingsApi(this, deviceId, MySharedPreference.getPushAlerts());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Remember the article id sent in the data payload, if any
        if (remoteMessage.getData() != null) {
            try {
                JSONObject jsonObject = new JSONObject(remoteMessage.getData());
                // getString throws when "feid" is missing from the data map; the exception is
                // caught, so the article id stored earlier stays unchanged.
                MyApplication.getInstance().setArticleId(jsonObject.getString("feid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Messages with only a data payload post nothing here.
        if (remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().
                    getBody(), remoteMessage.getNotification().getClickAction());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageContent FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageContent,
                                  String clickAction) {
        Intent notificationIntent = null;
        // Only this exact click action opens the detail screen; a null or any other action opens
        // MainActivity.
        if ("NEWSDETAILSACTIVITY".equals(clickAction)) {
            notificationIntent = new Intent(this, NewsDetailActivity.class);
        } else
            notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_MUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 a notification is posted only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // Strips every backslash, e.g. Say \"hi\" becomes Say "hi"; a null title throws, is
        // caught, and stays null.
        try {
            messageTitle = messageTitle.replace("\\", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            messageContent = messageContent.replace("\\", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        notificationBuilder.setContentTitle(messageTitle)
                .setContentText(messageContent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_notification))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setSmallIcon(R.mipmap.ic_notification)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setContentIntent(pIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // A fixed ID of 0 means each new notification replaces the one shown before.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
