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
    private static ProfileActivity dashboard(String email, String password) throws InterruptedException {
        StubSessions.login(email, password);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView summary = activity.findViewById(R.id.tvSubscriptionId);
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
        assertTrue(summary, summary.contains("DordaTia PRO") && summary.contains("53098.82") && summary.contains("Auto-renewal: On"));
        assertEquals(View.GONE, visibility(activity, R.id.btnRenewId));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnCancelId));
        assertEquals(View.VISIBLE, visibility(activity, R.id.llProId));
        LinearLayout reports = activity.findViewById(R.id.llReportsId);
        assertTrue(await(() -> reports.getChildCount() == 3));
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
        assertEquals("renew", MyApplication.getInstance().getSubscriptionType());
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheStoredOne() throws InterruptedException {
        ProfileActivity activity = dashboard("asha.pro@example.com", "Premium@123");
        String token = MySharedPreference.getSubscriptionToken();
        activity.findViewById(R.id.btnLogoutId).performClick();
        assertTrue(await(activity::isFinishing));
        for (JsonElement session : backend.state("sessions"))
            assertFalse(token.equals(session.getAsJsonObject().get("token_value").getAsString()));
        assertNull(MySharedPreference.getUserInfoSharedPre());
        assertEquals("", MySharedPreference.getSubscriptionToken());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
