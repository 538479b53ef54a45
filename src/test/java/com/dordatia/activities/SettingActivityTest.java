/*
 * Checks two settings against their effects. Choosing the large font must redraw news rows already
 * shown by a HomeFragment, hosted here in a bare AppCompatActivity. The push-alert switch must
 * load its state from the backend's record for the device and write changes both back there and to
 * MySharedPreference. Each test sets the device's ANDROID_ID itself.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.dordatia.fragments.HomeFragment;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** SettingActivity: font size of the news lists and push alerts kept by the backend. */
public class SettingActivityTest extends BackendScreenTest {

    /** Text size of the first drawn row heading of the list, 0 while none is drawn. */
    private static float headingSize(RecyclerView list) {
        // Rows without a heading view are skipped, and the first row that has one decides.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView heading = list.getChildAt(i).findViewById(R.id.newsHeadingId);
            if (heading != null) return heading.getTextSize();
        }
        return 0;
    }

    @Test
    public void fontSizeChangeRedrawsTheHomeList() throws Exception {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list can be found on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        RecyclerView list = home.findViewById(R.id.homeNewsListId);
        float medium = home.getResources().getDimension(R.dimen.home_heading_size_medium);
        // Medium is expected before any change; the wait lets the list load.
        assertTrue(await(() -> headingSize(list) == medium));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click stores large, and the home list already on screen must take it up without the
        // fragment being rebuilt.
        settings.findViewById(R.id.rbLarge).performClick();
        assertEquals("large", MySharedPreference.getFontSize());
        float large = home.getResources().getDimension(R.dimen.home_heading_size_large);
        assertTrue(await(() -> headingSize(list) == large));
    }

    @Test
    public void pushAlertsAreLoadedFromAndSavedToTheBackend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String deviceId = "robolectric-device";
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        // The backend record is created first with alerts on, under the same id set as ANDROID_ID.
        MyUtils.saveSettingsApi(context, deviceId, true);
        assertTrue(await(() -> backend.deviceSettings(deviceId) != null));
        // The local flag is set to false, so a checked switch can only come from the backend's
        // true.
        MySharedPreference.setPushAlerts(false);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat switchPushAlerts = activity.findViewById(R.id.switchPushAlerts);
        assertTrue(await(switchPushAlerts::isChecked));

        // Turning the switch off must reach both the backend record and the local flag.
        switchPushAlerts.performClick();
        assertTrue(await(() -> !backend.deviceSettings(deviceId).get("alerts_enabled").getAsBoolean()));
        assertFalse(MySharedPreference.getPushAlerts());
    }
}
