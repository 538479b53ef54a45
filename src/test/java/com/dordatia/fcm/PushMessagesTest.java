/*
 * Feeds Firebase and MoEngage push payloads, new push tokens and in-app campaign clicks into the
 * app's handlers inside Robolectric, with a bare Activity as the launch host. Before each test the
 * secure ANDROID_ID is set to DEVICE, so the settings the app reports can be looked up under that
 * id. Launched screens are read from the host's queue of started activities. Settings saves are
 * awaited by polling the backend's stored alerts flag.
 */
package com.dordatia.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import com.dordatia.R;
import com.dordatia.activities.BackendScreenTest;
import com.dordatia.activities.MainActivity;
import com.dordatia.activities.NewsDetailActivity;
import com.dordatia.activities.SelectPlanActivity;
import com.dordatia.activities.SettingActivity;
import com.dordatia.listeners.MoengageOnClickListener;
import com.dordatia.listeners.MoengageSelfListener;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.facebook.FacebookSdk;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.inapp.model.ClickData;
import com.moengage.inapp.model.SelfHandledCampaign;
import com.moengage.inapp.model.SelfHandledCampaignData;
import com.moengage.inapp.model.actions.NavigationAction;
import com.moengage.pushbase.MoEPushHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Firebase and MoEngage pushes, push tokens and in-app subscription links. */
public class PushMessagesTest extends BackendScreenTest {
    private static final String DEVICE = "push-device";
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity host;

    @Before
    public void setUp() {
        // The app is expected to identify the device by ANDROID_ID; fixing it lets alertsSaved
        // find this device's settings.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pairs the arguments as key then value: bundle("a", "1", "b", "2") puts a=1 and b=2; an odd
     * count throws on the last key.
     */
    private static Bundle bundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return bundle;
    }

    /**
     * Pops the next started activity and returns its class name, or null if none was started; each
     * call consumes one intent.
     */
    private String started() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * False until the backend holds settings for DEVICE whose alerts_enabled equals on.
     */
    private boolean alertsSaved(boolean on) {
        JsonObject settings = backend.deviceSettings(DEVICE);
        return settings != null && settings.get("alerts_enabled").getAsBoolean() == on;
    }

    @Test
    public void firebaseArticlePushShowsANotificationThatOpensTheArticle() {
        // The gcm.n keys carry Firebase notification fields inside the data bundle; the title
        // arrives with an escaped apostrophe that the notification must show unescaped.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle("feid", "1003",
                "gcm.n.e", "1", "gcm.n.title", "Quanta Bank\\'s deal", "gcm.n.body", "All-stock", "gcm.n.click_action", "NEWSDETAILSACTIVITY")));
        // The feid value is stored as the article id as soon as the message arrives.
        assertEquals("1003", MyApplication.getInstance().getArticleId());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is the one the service is expected to post.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Quanta Bank's deal", notification.extras.getString(Notification.EXTRA_TITLE));
        // Android 8.0 and later post it only on a channel that exists
        assertTrue(manager.getNotificationChannels().stream().anyMatch(channel -> channel.getId().equals(notification.getChannelId())));
        // The notification's tap intent leads to NewsDetailActivity.
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newTokensAreStoredAndReported() throws Exception {
        // Alerts are switched on first so the token report is expected to carry alerts_enabled
        // true.
        MySharedPreference.setPushAlerts(true);
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", MySharedPreference.getDeviceToken());
        // The report travels to the backend, so it is awaited instead of checked at once.
        assertTrue(await(() -> alertsSaved(true)));

        FacebookSdk.sdkInitialize(context); // as the SDK's FacebookInitProvider does at app start
        // A MoEngage token likewise replaces the stored device token.
        MoEFireBaseHelper.getInstance().passPushToken(context, "moe-token-3");
        assertEquals("moe-token-3", MySharedPreference.getDeviceToken());
    }

    @Test
    public void moEngagePushFollowsThePushAlertSwitchAndOpensTheArticle() throws Exception {
        MySharedPreference.setPushAlerts(true);
        // Although setPushAlerts(true) ran just before, the switch on this screen is expected to
        // settle unchecked.
        SwitchCompat alerts = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.switchPushAlerts);
        assertTrue(await(() -> !alerts.isChecked()));
        Bundle article = bundle("gcm_title", "Quanta Bank", "gcm_alert", "All-stock deal", "feid", "1003");
        // With the switch off, MoEngage is expected to decline the article payload.
        assertFalse(MoEPushHelper.getInstance().handlePushPayload(context, article));

        // Turning the switch on saves alerts_enabled true to the backend; only after that is the
        // same payload accepted.
        alerts.performClick();
        assertTrue(await(() -> alertsSaved(true)));
        assertTrue(MoEPushHelper.getInstance().handlePushPayload(context, article));
        // Clicking an article push opens NewsDetailActivity and stores its feid as the article id,
        // like the Firebase path.
        MoEPushHelper.getInstance().getMessageListener().handleNotificationClick(host, article);
        assertEquals(NewsDetailActivity.class.getName(), started());
        assertEquals("1003", MyApplication.getInstance().getArticleId());

        // A push carrying only a web URL opens MainActivity instead, flagged with from_moengage.
        MoEPushHelper.getInstance().getMessageListener().handleNotificationClick(host, bundle("gcm_webUrl", "https://subscription.newsportal.example/"));
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("from_moengage", false));
    }

    @Test
    public void inAppSubscriptionLinksOpenPlanSelection() {
        // The story link is expected to start no activity; the subscription host link opens plan
        // selection and records top_header under the FUNAL ENTRY key.
        new MoengageSelfListener(host).onSelfHandledAvailable(new SelfHandledCampaignData(new SelfHandledCampaign("https://www.newsportal.example/story/")));
        assertNull(started());
        new MoengageSelfListener(host).onSelfHandledAvailable(new SelfHandledCampaignData(new SelfHandledCampaign("https://subscription.publisher.example/plans")));
        assertEquals(SelectPlanActivity.class.getName(), started());
        assertEquals("top_header", MySharedPreference.getKeyData("FUNAL ENTRY"));

        // With a subscription token saved, the offer link click is handled and opens plan
        // selection with the subscription type set to renew.
        MySharedPreference.saveSubscriptionToken("token-1");
        assertTrue(new MoengageOnClickListener(host).onClick(new ClickData(new NavigationAction("https://www.newsportal.example/offer/"))));
        assertEquals(SelectPlanActivity.class.getName(), started());
        assertEquals("renew", MyApplication.getInstance().getSubscriptionType());
    }
}
