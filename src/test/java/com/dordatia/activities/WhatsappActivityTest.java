/*
 * Drives WhatsappActivity through Robolectric against the stub backend, building it from the
 * intent that the dashboard's WhatsApp button starts. Helpers read the continue button and content
 * text, type a six-digit code into the OTP boxes and fetch the newest wa_optins row from backend
 * state. The screen is expected to move from the phone step to Confirm to Explore More. The
 * backend row's optin_status should read "1" after opting in and "2" after opting out.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** WhatsApp updates opened from the dashboard: opt in with the OTP sent to the phone, opt out with a reason. */
public class WhatsappActivityTest extends BackendScreenTest {
    /**
     * The number the dashboard user is expected to have; the screen prefills it, and the backend's
     * last OTP is looked up by it.
     */
    private static final String PHONE = "9876543210";

    /**
     * Logs in through the dashboard helper and clicks WhatsApp, then waits until a start is
     * queued. It builds the activity from that exact intent so its extras match a real launch.
     */
    private static WhatsappActivity openFromDashboard() throws InterruptedException {
        ProfileActivity dashboard = ProfileActivityTest.dashboard("asha.pro@example.com", "Premium@123");
        dashboard.findViewById(R.id.btnWhatsappId).performClick();
        assertTrue(await(() -> shadowOf(dashboard).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(WhatsappActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    private static String button(WhatsappActivity activity) {
        return ((Button) activity.findViewById(R.id.btn_countinue)).getText().toString();
    }

    private static String content(WhatsappActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_content)).getText().toString();
    }

    /**
     * Puts one character of otp in each of the six boxes in order, so otp needs at least six
     * characters, then presses the shared continue button to submit.
     */
    private static void enter(WhatsappActivity activity, String otp) {
        int[] boxes = {R.id.edit_otp_1, R.id.edit_otp_2, R.id.edit_otp_3, R.id.edit_otp_4, R.id.edit_otp_5, R.id.edit_otp_6};
        for (int i = 0; i < 6; i++)
            ((EditText) activity.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        activity.findViewById(R.id.btn_countinue).performClick();
    }

    /**
     * Submits the code the backend last issued for PHONE and waits for the success state, where
     * the button reads Explore More.
     */
    private void confirm(WhatsappActivity activity) throws InterruptedException {
        enter(activity, backend.lastOtp(PHONE));
        assertTrue(await(() -> button(activity).equals("Explore More")));
    }

    /**
     * Takes the last row, the newest opt-in; it throws if the backend holds none.
     */
    private JsonObject optIn() {
        JsonArray rows = backend.state("wa_optins");
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private void optInFromDashboard() throws InterruptedException {
        WhatsappActivity activity = openFromDashboard();
        assertEquals(PHONE, ((EditText) activity.findViewById(R.id.edt_phone)).getText().toString());
        assertEquals("+91", ((TextView) activity.findViewById(R.id.txt_country_code)).getText().toString());
        // On the phone step this press requests an OTP; the button turning to Confirm shows the
        // request went through.
        activity.findViewById(R.id.btn_countinue).performClick();
        assertTrue(await(() -> button(activity).equals("Confirm")));
        confirm(activity);
        assertTrue(content(activity).startsWith("Thank you for subscribe"));
        assertEquals("1", optIn().get("optin_status").getAsString());
    }

    @Test
    public void optInWithOtpThenOptOutWithReasonThenOptInAgain() throws InterruptedException {
        optInFromDashboard();

        // Reopened after opting in, the screen offers unsubscribing instead of the phone step.
        WhatsappActivity again = openFromDashboard();
        assertEquals("Unsubscribe WhatsApp Updates", button(again));
        // Pressed once before the reason is typed and once after, the second press submitting the
        // opt-out.
        again.findViewById(R.id.btn_countinue).performClick();
        ((EditText) again.findViewById(R.id.edit_reason)).setText("Too many messages");
        again.findViewById(R.id.btn_countinue).performClick();
        assertTrue(await(() -> button(again).equals("Explore More")));
        assertTrue(content(again), content(again).startsWith("You have unsubscribed"));
        assertEquals("2", optIn().get("optin_status").getAsString());

        // Opting in again from the opted-out state runs the whole phone and OTP flow once more.
        optInFromDashboard();
    }

    @Test
    public void wrongCodeIsToldAndTheCountdownRunsOnToResend() throws InterruptedException {
        WhatsappActivity activity = openFromDashboard();
        activity.findViewById(R.id.btn_countinue).performClick();
        assertTrue(await(() -> button(activity).equals("Confirm")));
        // Picks whichever of 000000 and 111111 differs from the real code, so the entry is always
        // wrong: if the backend issued 000000, 111111 is typed.
        enter(activity, backend.lastOtp(PHONE).equals("000000") ? "111111" : "000000");
        assertTrue(await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        // Advances the main looper clock by 61 seconds, enough for a countdown of up to a minute
        // to end and the timer to show the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("Resend Otp", ((TextView) activity.findViewById(R.id.txt_timer)).getText().toString());
    }

    @Test
    public void resentOtpIsTheOneConfirmed() throws InterruptedException {
        WhatsappActivity activity = openFromDashboard();
        activity.findViewById(R.id.btn_countinue).performClick();
        assertTrue(await(() -> button(activity).equals("Confirm")));
        // Skips past the countdown without entering a code, so the timer turns into the resend
        // link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView timer = activity.findViewById(R.id.txt_timer);
        assertEquals("Resend Otp", timer.getText().toString());
        timer.performClick();
        // The timer text leaving Resend Otp shows the new request went out and a new countdown
        // began; confirm then reads the newest code.
        assertTrue(await(() -> !timer.getText().toString().equals("Resend Otp")));
        confirm(activity);
        // opted in on the row of the resent code, whose otp id Confirm verified
        JsonArray otps = backend.state("otps");
        assertEquals("1", optIn().get("optin_status").getAsString());
        assertEquals(otps.get(otps.size() - 1).getAsJsonObject().get("otp_id").getAsString(), optIn().get("otp_id").getAsString());
    }
}
