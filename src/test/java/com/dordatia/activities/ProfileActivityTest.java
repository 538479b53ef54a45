/*
 * Checks the account dashboard for three stored test users. It covers the wording of the
 * subscription summary and which of renew, cancel and the pro sections show, and cancellation
 * through one of two server endpoints depending on auto-renewal. It also covers pro reports and
 * programs opening their pages, saving and unsaving an upcoming program, and what logout clears
 * and keeps. dashboard logs the user in through StubSessions, builds ProfileActivity and waits for
 * the summary text before any assertion.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatia.R;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileActivityTest extends BackendScreenTest {
    static ProfileActivity dashboard(String email, String password) throws InterruptedException {
        StubSessions.login(email, password);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView summary = activity.findViewById(R.id.tvSubscriptionId);
        // The summary stays empty until the subscription reply arrives.
        assertTrue(await(() -> summary.length() > 0));
        return activity;
    }

    private static int visibility(ProfileActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void activeProSubscriberGetsSummaryAndProSections() throws InterruptedException {
        ProfileActivity activity = dashboard("asha.pro@example.com", "Premium@123");
        String summary = ((TextView) activity.findViewById(R.id.tvSubscriptionId)).getText().toString();
        // The summary is the assertion message, so a failure shows what it actually said.
        assertTrue(summary, summary.contains("DordaTia PRO") && summary.contains("53098.82") && summary.contains("Auto-renewal: On"));
        assertEquals(View.GONE, visibility(activity, R.id.btnRenewId));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnCancelId));
        assertEquals(View.VISIBLE, visibility(activity, R.id.llProId));
    }

    @Test
    public void expiredSubscriberIsOfferedRenewalWithoutProSections() throws InterruptedException {
        ProfileActivity activity = dashboard("vikram.expired@example.com", "Expired@123");
        String summary = ((TextView) activity.findViewById(R.id.tvSubscriptionId)).getText().toString();
        assertTrue(summary, summary.contains("DordaTia Premium"));
        assertEquals(View.GONE, visibility(activity, R.id.llProId));
        assertEquals(View.GONE, visibility(activity, R.id.btnCancelId));
        activity.findViewById(R.id.btnRenewId).performClick();
        assertEquals(SelectPlanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Renew also sets the app-wide subscription type to renew.
        assertEquals("renew", MyApplication.getInstance().getSubscriptionType());
    }

    @Test
    public void activeNonProSubscriberGetsNoProSections() throws InterruptedException {
        ProfileActivity activity = dashboard("meera.corp@example.com", "Corporate@123");
        assertTrue(((TextView) activity.findViewById(R.id.tvSubscriptionId)).getText().toString().contains("DordaTia Premium"));
        assertEquals(View.GONE, visibility(activity, R.id.llProId));
        assertEquals(View.GONE, visibility(activity, R.id.btnRenewId));
    }

    /**
     * endpoint names the cancel call the backend should have served.
     */
    private ProfileActivity cancel(String email, String password, String endpoint) throws InterruptedException {
        ProfileActivity activity = dashboard(email, password);
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnCancelId));
        activity.findViewById(R.id.btnCancelId).performClick();
        TextView message = activity.findViewById(R.id.tvCancelMsgId);
        assertTrue(await(() -> message.getVisibility() == View.VISIBLE));
        assertTrue(message.getText().toString().startsWith("Your subscription has been cancelled"));
        assertTrue(backend.served().contains(endpoint));
        // Only two endpoints are told apart: expecting cancel_subs rules out
        // cancelsubscriptionrpay, and any other value rules out cancel_subs.
        assertFalse(backend.served().contains(endpoint.equals("cancel_subs") ? "cancelsubscriptionrpay" : "cancel_subs"));
        assertEquals(View.GONE, visibility(activity, R.id.btnCancelId));
        return activity;
    }

    @Test
    public void cancellingAnAutoRenewingPlanCancelsItsRecurringSubscription() throws InterruptedException {
        ProfileActivity activity = cancel("asha.pro@example.com", "Premium@123", "cancelsubscriptionrpay");
        // The auto-renewing plan keeps its pro sections after cancelling, with renewal now off.
        assertTrue(((TextView) activity.findViewById(R.id.tvSubscriptionId)).getText().toString().contains("Auto-renewal: Off"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.llProId));
    }

    @Test
    public void cancellingAPlanWithoutAutoRenewalGoesThroughTheSession() throws InterruptedException {
        cancel("meera.corp@example.com", "Corporate@123", "cancel_subs");
    }

    @Test
    public void reportsAndSavedProgramsOpenTheirPagesAndUpcomingOnesArePicked() throws InterruptedException {
        ProfileActivity activity = dashboard("asha.pro@example.com", "Premium@123");
        LinearLayout reports = activity.findViewById(R.id.llReportsId), events = activity.findViewById(R.id.llEventsId);
        // The pro lists fill from later replies: three reports and two saved programs.
        assertTrue(await(() -> reports.getChildCount() == 3 && events.getChildCount() == 2));
        assertEquals("Unicorn Report 2024", ((TextView) reports.getChildAt(0)).getText().toString());
        reports.getChildAt(0).performClick();
        // A report opens a page that receives the report's link as the url extra.
        assertEquals("https://www.newsportal.example/pro/reports/unicorn-2024.pdf", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        String programs = ((TextView) events.getChildAt(0)).getText() + " " + ((TextView) events.getChildAt(1)).getText();
        // One saved program is an event and the other a training.
        assertTrue(programs, programs.contains("event") && programs.contains("training"));
        events.getChildAt(0).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").startsWith("https://www.newsportal.example/events/"));

        LinearLayout upcoming = activity.findViewById(R.id.llUpcomingId);
        // The first pass taps the forum among six upcoming items and saved programs grow from two
        // to three. The second pass taps it again and they drop back to two.
        for (int saved : new int[]{3, 2}) {
            // The upcoming list is expected to show six entries before each toggle.
            assertTrue(await(() -> upcoming.getChildCount() == 6));
            for (int i = 0; i < 6; i++)
                if (((TextView) upcoming.getChildAt(i)).getText().toString().startsWith("Healthcare Investment Forum (event"))
                    upcoming.getChildAt(i).performClick();
            assertTrue(await(() -> events.getChildCount() == saved));
        }
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheStoredOne() throws InterruptedException {
        ProfileActivity activity = dashboard("asha.pro@example.com", "Premium@123");
        String token = MySharedPreference.getSubscriptionToken();
        // as after the subscribe button of a logged-in user (MainActivity)
        MySharedPreference.setIsSubscribeFromLogin(true);
        MyApplication.getInstance().setSubscriptionType("renew");
        MySharedPreference.setPushAlerts(true);   // the device's own choice
        activity.findViewById(R.id.btnLogoutId).performClick();
        // Logout finishes the profile screen.
        assertTrue(await(activity::isFinishing));
        // No session left on the server carries the old token.
        for (JsonElement session : backend.state("sessions"))
            assertFalse(token.equals(session.getAsJsonObject().get("token_value").getAsString()));
        // The stored user and token are cleared.
        assertNull(MySharedPreference.getUserInfoSharedPre());
        assertEquals("", MySharedPreference.getSubscriptionToken());
        // The subscribe-from-login flag is reset and the subscription type goes back to new, while
        // the push choice and the stored app version are kept.
        assertFalse(MySharedPreference.getIsSubscribeFromLogin());
        assertTrue(MySharedPreference.getPushAlerts());
        assertEquals("2.2.3", MySharedPreference.getKeyData(MySharedPreference.APP_VERSION_FOR_MOENGAGE));
        assertEquals("new", MyApplication.getInstance().getSubscriptionType());
        // Logout then returns to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
