/*
 * Opens LoginActivity through its launchActivity intent, types into its fields and taps its
 * buttons, then waits for each reply by the content view returning to a single child. A successful
 * login, by password or by OTP, must finish the screen and leave three things in
 * MySharedPreference: user 10001, a non-expired flag and a token the backend issued to that user.
 * A failed attempt must keep the screen open and store no user.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatia.R;
import com.dordatia.utils.MySharedPreference;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity as a user fills it: password login, OTP login, and their refusals. */
public class LoginActivityTest extends BackendScreenTest {
    private static final String PHONE = "9876543210";
    private LoginActivity login;

    @Before
    public void open() {
        MySharedPreference.saveDeviceToken(StubSessions.DEVICE);
        // launchedBy supplies the intent that launchActivity builds from a throwaway caller
        // screen.
        login = Robolectric.buildActivity(LoginActivity.class, launchedBy(LoginActivity::launchActivity)).setup().get();
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /** Waits for the reply to the request just sent: its spinner is gone from the content. */
    private void awaitReply() throws InterruptedException {
        ViewGroup content = login.findViewById(android.R.id.content);
        // One child is the screen's own layout alone. If a spinner is still there after 10 s, the
        // assertion fails.
        assertTrue(await(() -> content.getChildCount() == 1));
    }

    /** The OTP tab, the number typed, Get OTP tapped: the code field shows for a registered number. */
    private void requestOtp(String phone) throws InterruptedException {
        ((TabLayout) login.findViewById(R.id.tab_login)).getTabAt(1).select();
        type(R.id.inputedit_mobile, phone);
        click(R.id.btnGetOtp);
        awaitReply();
    }

    private void assertLoggedIn() throws InterruptedException {
        assertTrue(await(login::isFinishing));
        assertEquals("10001", MySharedPreference.getUserInfoSharedPre().getVcc_user_id());
        assertEquals("no", MySharedPreference.getKeyData("is expiry"));
        boolean issued = false; // the stored token is a session of this user at the backend
        // Any one backend session matching both the stored token and user 10001 sets issued; the
        // other sessions leave it unchanged.
        for (JsonElement session : backend.state("sessions"))
            issued |= session.getAsJsonObject().get("token_value").getAsString().equals(MySharedPreference.getSubscriptionToken())
                    && session.getAsJsonObject().get("vcc_user_id").getAsString().equals("10001");
        assertTrue(issued);
    }

    @Test
    public void passwordLoginStoresTheSessionSendsTheEventsAndReturnsLoggedIn() throws Exception {
        MySharedPreference.setIsSubscribeFromLogin(true); // an earlier Subscribe tap here, left unfinished
        // Clearing the tracked events means only this login's events are compared below.
        MoEAnalyticsHelper.INSTANCE.reset();
        // With debug on and APP_EVENTS logging, the Facebook SDK logs each app event it creates,
        // and ShadowLog captures these for the check below.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        type(R.id.nameId, "asha.pro@example.com");
        type(R.id.passwordId, "Premium@123");
        click(R.id.btnLoginId);
        assertLoggedIn();
        // A completed login clears the unfinished-subscribe flag set above.
        assertFalse(MySharedPreference.getIsSubscribeFromLogin());
        assertEquals("[User Logged In{User=asha.pro@example.com, User ID=10001}]", MoEAnalyticsHelper.INSTANCE.getTrackedEvents().toString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Created app event")
                && log.msg.contains("\"_eventName\":\"Login\"") && log.msg.contains("\"user_id\":\"10001\"")));
        // Debug is turned off again so later tests do not log app events.
        FacebookSdk.setIsDebugEnabled(false);

        Intent home = shadowOf(login).getNextStartedActivity();
        // The home screen is started with CLEAR_TASK, so the login screen does not stay beneath
        // it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        TextView subscribe = main.get().findViewById(R.id.txt_subscribe);
        // A logged-in MainActivity labels its subscribe text "Dashboard".
        assertTrue(await(() -> subscribe.getText().toString().equals("Dashboard")));
        main.destroy(); // off the EventBus
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        type(R.id.nameId, "asha.pro@example.com");
        type(R.id.passwordId, "Premium@124");
        click(R.id.btnLoginId);
        awaitReply();
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // No user info is stored after a refusal.
        assertNull(MySharedPreference.getUserInfoSharedPre());
    }

    @Test
    public void otpLoginChecksThePhoneSendsAndVerifiesTheCode() throws Exception {
        requestOtp(PHONE);
        // A registered number shows the code entry row.
        assertEquals(View.VISIBLE, login.findViewById(R.id.lnl_verify).getVisibility());
        type(R.id.inputedit_otp, backend.lastOtp(PHONE));
        click(R.id.btnverify);
        assertLoggedIn();
    }

    @Test
    public void otpLoginRefusesAnUnknownPhoneAndAWrongCode() throws Exception {
        requestOtp("9000000001");
        TextInputLayout mobile = login.findViewById(R.id.textinput_mobile);
        // An unregistered number gets its error on the mobile input layout, and no code entry row
        // is shown.
        assertEquals("Mobile number not registered.", mobile.getError().toString());
        assertEquals(View.GONE, login.findViewById(R.id.lnl_verify).getVisibility());

        requestOtp(PHONE);
        // Picks a code that surely differs from the one issued: 111111 when the issued code is
        // 000000, and 000000 otherwise.
        type(R.id.inputedit_otp, backend.lastOtp(PHONE).equals("000000") ? "111111" : "000000");
        click(R.id.btnverify);
        awaitReply();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(MySharedPreference.getUserInfoSharedPre());
    }
}
