package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordatia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher's routing, and WebActivity showing a page under its title. */
public class SplashAndWebActivityTest extends BackendScreenTest {

    private static String openedBySplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensTheOnboardingLaterOnesTheHome() {
        assertEquals(LandingActivity.class.getName(), openedBySplash());
        assertEquals(MainActivity.class.getName(), openedBySplash());
    }

    @Test
    public void webPageShowsUnderItsTitle() {
        String url = "https://www.newsportal.example/terms-of-use/";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                launchedBy(context -> WebActivity.launchActivity(context, url, "Terms of Use"))).setup().get();
        assertEquals("Terms of Use", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webViewId)).getLastLoadedUrl());
    }
}
