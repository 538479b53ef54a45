/*
 * Reaches the edit-profile screen through the dashboard's edit button, so the screen gets the
 * intent the dashboard starts. It fills the form as a user would: picker dialogs found by fragment
 * tag, a phone verified with the OTP the stub issued, then save. Results are read back from the
 * backend's stored user and from the dashboard after a pause and resume. Other tests check that
 * save needs the current number verified, that another user's number gets no OTP, and that a
 * screen opened offline still saves.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** Edit profile opened from the dashboard: pickers, a new phone verified by OTP, save, and the dashboard after it. */
public class EditProfileActivityTest extends BackendScreenTest {

    /**
     * Waits until the name field has text, which is taken as the form having been filled from the
     * backend.
     */
    private static EditProfileActivity open(ProfileActivity dashboard) throws InterruptedException {
        EditProfileActivity activity = start(dashboard);
        assertTrue(await(() -> ((TextView) activity.findViewById(R.id.nameId)).length() > 0));
        return activity;
    }

    /**
     * Does not wait for the form, so the offline test can build the screen while no network is
     * active.
     */
    private static EditProfileActivity start(ProfileActivity dashboard) {
        dashboard.findViewById(R.id.btnEditProfileId).performClick();
        return Robolectric.buildActivity(EditProfileActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** Types the phone, asks for an OTP and enters the one the backend sent. */
    private void verify(EditProfileActivity activity, String phone) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.phoneId)).setText(phone);
        activity.findViewById(R.id.btnGetOtpId).performClick();
        // Get OTP counts as accepted once the code entry row shows. The code typed next is the one
        // the stub recorded for this phone.
        assertTrue(await(() -> activity.findViewById(R.id.llPinLayoutId).getVisibility() == View.VISIBLE));
        ((EditText) activity.findViewById(R.id.pinView)).setText(backend.lastOtp(phone));
        assertTrue(await(() -> ((TextView) activity.findViewById(R.id.textEnterOtpId)).getText().toString().equals("OTP has been successfully verified.")));
    }

    /** Opens a picker by its row and taps the entry with that text. */
    private static void pick(EditProfileActivity activity, int row, String tag, String entry) throws InterruptedException {
        activity.findViewById(row).performClick();
        // One-element arrays let the await lambda, which can capture only effectively final
        // locals, hand back the dialog and list it found.
        Fragment[] dialog = new Fragment[1];
        RecyclerView[] list = new RecyclerView[1];
        // The checks short-circuit in order: the tagged fragment exists, its view has been
        // created, and its list has at least one laid-out row.
        assertTrue(await(() -> (dialog[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null && dialog[0].getView() != null
                && (list[0] = dialog[0].getView().findViewById(R.id.planRecId)).getChildCount() > 0));
        // Only laid-out rows are searched, so the entry must be among them. Every row whose text
        // contains the entry is tapped.
        for (int i = 0; i < list[0].getChildCount(); i++) {
            View item = list[0].getChildAt(i);
            if (CompanyDataTest.text(item).contains(entry)) item.performClick();
        }
        assertTrue(await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) == null));
    }

    @Test
    public void pickersAndVerifiedNewPhoneAreSavedAndShownOnTheDashboard() throws InterruptedException {
        StubSessions.login("asha.pro@example.com", "Premium@123");
        // The controller is kept so the dashboard can be paused and resumed after the save.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity dashboard = controller.get();
        TextView user = dashboard.findViewById(R.id.tvUserId);
        assertTrue(await(() -> user.length() > 0));
        EditProfileActivity activity = open(dashboard);
        pick(activity, R.id.rlSelectCountryId, "Select Country", "United Kingdom");
        pick(activity, R.id.rlSelectDesignationId, "Select Designations", "CXO");
        pick(activity, R.id.rlSelectIndustryId, "Select Industries", "Technology");
        assertEquals("United Kingdom", ((TextView) activity.findViewById(R.id.selectCountryText)).getText().toString());
        ((EditText) activity.findViewById(R.id.companyNameId)).setText("Rao Family Office");
        ((EditText) activity.findViewById(R.id.phoneId)).setText("9000011111");

        activity.findViewById(R.id.btnSaveId).performClick();
        // The number was typed without an OTP, so it is not verified and the first save is
        // refused.
        assertEquals("Please verify your number", ShadowToast.getTextOfLatestToast());
        verify(activity, "9000011111");
        activity.findViewById(R.id.btnSaveId).performClick();
        assertTrue(await(activity::isFinishing));

        JsonObject saved = backend.user("asha.pro@example.com");
        // The four stored values are joined so that one assertion shows them together: the ids the
        // stub holds for the picked country, designation and industry, and phone_verified as 1.
        assertEquals("222 2 3 1", saved.get("country_id").getAsString() + " " + saved.get("designation_id").getAsString() + " "
                + saved.get("industry_id").getAsString() + " " + saved.get("phone_verified").getAsString());
        controller.pause().resume();
        // After the resume, the dashboard's user text shows the new phone with the new company on
        // the next line.
        assertTrue(await(() -> user.getText().toString().contains("9000011111\nRao Family Office")));
    }

    @Test
    public void phoneOfAnotherUserIsRefused() throws InterruptedException {
        EditProfileActivity activity = open(ProfileActivityTest.dashboard("asha.pro@example.com", "Premium@123"));
        ((EditText) activity.findViewById(R.id.phoneId)).setText("9123456780");
        activity.findViewById(R.id.btnGetOtpId).performClick();
        // 9123456780 belongs to another stub user, so the refusal toast appears and the code entry
        // row stays hidden.
        assertTrue(await(() -> "This phone already exist".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, activity.findViewById(R.id.llPinLayoutId).getVisibility());
    }

    @Test
    public void numberChangedAfterItsOtpMustBeVerifiedAgain() throws InterruptedException {
        EditProfileActivity activity = open(ProfileActivityTest.dashboard("asha.pro@example.com", "Premium@123"));
        verify(activity, "9000011111");
        ((EditText) activity.findViewById(R.id.phoneId)).setText("9000022222");
        // The verified 9000011111 has been replaced by 9000022222, so the verification no longer
        // matches and the save is refused without finishing.
        activity.findViewById(R.id.btnSaveId).performClick();
        assertEquals("Please verify your number", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void profileOpenedOfflineIsSavedOnceOnline() throws InterruptedException {
        ProfileActivity dashboard = ProfileActivityTest.dashboard("asha.pro@example.com", "Premium@123");
        ShadowConnectivityManager network = shadowOf(dashboard.getSystemService(ConnectivityManager.class));
        NetworkInfo online = dashboard.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // The screen is started while no network is active, and the saved network info is restored
        // before anything is typed.
        network.setActiveNetworkInfo(null);
        EditProfileActivity activity = start(dashboard);
        network.setActiveNetworkInfo(online);
        ((EditText) activity.findViewById(R.id.nameId)).setText("Asha Rao");
        ((EditText) activity.findViewById(R.id.companyNameId)).setText("Rao Family Office");
        ((EditText) activity.findViewById(R.id.emailId)).setText("asha.pro@example.com");
        // Verification and save both run with the network back, and the backend then stores the
        // new phone.
        verify(activity, "9000011111");
        activity.findViewById(R.id.btnSaveId).performClick();
        assertTrue(await(activity::isFinishing));
        assertEquals("9000011111", backend.user("asha.pro@example.com").get("phone").getAsString());
    }
}
