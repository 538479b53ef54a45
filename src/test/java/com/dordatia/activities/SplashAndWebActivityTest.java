/*
 * Starts the app from its launcher intent and follows each started intent by building the activity
 * it names. The first launch must run the onboarding, save alert consent to the backend and open
 * the home screen with a cleared task, and a later launch must go straight home. The other tests
 * recreate the onboarding screen and open WebActivity through its launchActivity intent.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordatia.R;
import com.dordatia.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app started from its launcher entry, and WebActivity showing a page under its title. */
public class SplashAndWebActivityTest extends BackendScreenTest {

    /** Starts the screen that the intent names, as the system would. */
    private static Activity start(Intent intent) throws Exception {
        // Resolves the class from the intent's component and builds it with that intent, so its
        // extras and flags reach the screen.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void launcherRunsTheOnboardingOnceThenOpensTheHome() throws Exception {
        // MyApplication.onCreate ran to its last step (the install event's stored version).
        assertEquals("2.2.3", MySharedPreference.getKeyData(MySharedPreference.APP_VERSION_FOR_MOENGAGE));
        String deviceId = "launch-device";   // a device's ANDROID_ID (none under Robolectric)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dordatia");
        Activity splash = start(launcher);
        // The splash finishes itself after starting the next screen.
        assertTrue(splash.isFinishing());
        Activity landing = start(shadowOf(splash).getNextStartedActivity());
        landing.findViewById(R.id.btnContinue).performClick();
        // Runs the step change posted by Continue before the notifications button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        landing.findViewById(R.id.btnTurnOnNotifications).performClick();
        // Turning notifications on registers the device with alerts enabled and also sets the
        // local flag.
        assertTrue(await(() -> backend.deviceSettings(deviceId) != null));
        assertTrue(backend.deviceSettings(deviceId).get("alerts_enabled").getAsBoolean());
        assertTrue(MySharedPreference.getPushAlerts());
        Intent home = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking with the flag checks that it is set, whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The same launcher intent now leads straight to MainActivity.
        Activity later = start(launcher);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onboardingRecreatedKeepsOneScreen() {
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class).setup();
        landing.get().findViewById(R.id.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation restores the fragment the manager saved; exactly one fragment means the first
        // step isn't added again on top.
        landing.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, landing.get().getSupportFragmentManager().getFragments().size());
        assertTrue(landing.get().findViewById(R.id.btnTurnOnNotifications).isShown());
    }

    @Test
    public void webPageShowsUnderItsTitle() {
        String url = "https://www.newsportal.example/terms-of-use/";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                launchedBy(context -> WebActivity.launchActivity(context, url, "Terms of Use"))).setup().get();
        assertEquals("Terms of Use", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // The shadow records the last URL passed to loadUrl, so this checks what was requested,
        // not a rendered page.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webViewId)).getLastLoadedUrl());
    }
}
