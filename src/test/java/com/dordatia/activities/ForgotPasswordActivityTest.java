/*
 * Opens the forgot-password screen from the login screen's link before each test. The tests check
 * the reset request and its refusals, then follow the reset link the stub backend recorded into
 * the app's reset form.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordatia.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Forgot password from the login screen, then the emailed link back into the app. */
public class ForgotPasswordActivityTest extends BackendScreenTest {
    private static final String EMAIL = "asha.pro@example.com";
    private ForgotPasswordActivity forgot;

    @Before
    public void open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgotPassTextId).performClick();
        forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void send(String email) {
        ((TextView) forgot.findViewById(R.id.etUserEmail)).setText(email);
        forgot.findViewById(R.id.btnNewPassword).performClick();
    }

    @Test
    public void resetRequestSendsTheLinkThatOpensTheResetForm() throws Exception {
        send(EMAIL);
        // The Snackbar's text view exists in the hierarchy only once a Snackbar shows, so its
        // appearance marks the reply.
        assertTrue(await(() -> forgot.findViewById(R.id.snackbar_text) != null));
        assertEquals("A link to reset your password has been sent to your email",
                ((TextView) forgot.findViewById(R.id.snackbar_text)).getText().toString());

        // The key is the one the stub stored for this email, so this is the link it would have
        // mailed.
        String link = "https://www.newsportal.example/reset-password/" + backend.lastResetKey(EMAIL);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // MainActivity, opened by the link as a view intent, starts another screen. That screen's
        // intent is then used to build the reset screen.
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        main.destroy(); // off the EventBus
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, opened).setup().get();
        View form = reset.findViewById(R.id.llResetForm);
        // The reset form becomes visible once the screen accepts the key, and await waits for
        // that.
        assertTrue(await(() -> form.getVisibility() == View.VISIBLE));
    }

    @Test
    public void emptyOrInvalidEmailIsRefusedBeforeAnyRequest() {
        TextView error = forgot.findViewById(R.id.tvEmailError);
        send("");
        // An empty field is refused with its own message. No wait is needed because nothing is
        // sent.
        assertEquals("Please enter your email address.", error.getText().toString());
        send("asha.pro@example");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please enter a valid email address.", error.getText().toString());
        assertEquals(1, ((ViewGroup) forgot.findViewById(android.R.id.content)).getChildCount()); // no request's spinner
    }
}
