/*
 * Tests the password-reset screen against the stub backend by opening it with a key in the
 * forgotPasswordKey extra. The success test first has ForgotPasswordApi send a reset for the user
 * so the backend records a key. It then opens the screen with that key, submits a new password and
 * logs in with it. The failure test uses a key the backend doesn't know and expects the backend's
 * message with the form kept hidden.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatia.R;
import com.dordatia.api.ForgotPasswordApi;
import com.dordatia.api.ForgotPasswordResponse;
import com.dordatia.api.LoginApi;
import com.dordatia.api.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** ResetPasswordActivity checks the link's key, then sets the new password of its user. */
public class ResetPasswordActivityTest extends BackendScreenTest {
    /**
     * A known user of the stub backend; the login at the end expects its user id 10001.
     */
    private static final String EMAIL = "asha.pro@example.com";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the screen with key under the forgotPasswordKey extra and runs it through setup.
     */
    private ResetPasswordActivity open(String key) {
        return Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent(context, ResetPasswordActivity.class).putExtra("forgotPasswordKey", key)).setup().get();
    }

    @Test
    public void validKeySetsTheNewPassword() throws Exception {
        AtomicReference<ForgotPasswordResponse> sent = new AtomicReference<>();
        ForgotPasswordApi.forgotPasswordResponse(context, EMAIL, sent::set);
        assertTrue(await(() -> sent.get() != null));
        // lastResetKey reads the key the backend issued for EMAIL, so it exists only after the
        // send above has answered.
        ResetPasswordActivity activity = open(backend.lastResetKey(EMAIL));
        View form = activity.findViewById(R.id.llResetForm);
        // The form shows only once the key is accepted; the wait covers that round trip.
        assertTrue(await(() -> form.getVisibility() == View.VISIBLE));

        ((EditText) activity.findViewById(R.id.etNewPassword)).setText("Fresh@2024");
        ((EditText) activity.findViewById(R.id.etConfirmPassword)).setText("Fresh@2024");
        activity.findViewById(R.id.btnResetPassword).performClick();
        // A successful reset hides the form again and reports the result in tvMessage.
        assertTrue(await(() -> form.getVisibility() == View.GONE));
        assertEquals("Your password has been reset successfully",
                ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString());

        AtomicReference<LoginResponse> login = new AtomicReference<>();
        // Logging in with the new password shows that the backend stored it.
        LoginApi.loginResponse(context, EMAIL, "Fresh@2024", "device-1", "android", login::set);
        assertTrue(await(() -> login.get() != null));
        assertEquals("10001", login.get().getVcc_user_id());
    }

    @Test
    public void unknownKeyIsRefusedWithTheBackendsMessage() throws Exception {
        ResetPasswordActivity activity = open("no-such-key");
        TextView tvMessage = activity.findViewById(R.id.tvMessage);
        // Waits for any message before comparing it, because the message arrives from the backend
        // after setup.
        assertTrue(await(() -> tvMessage.length() > 0));
        assertEquals("This reset link is invalid or has expired", tvMessage.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.llResetForm).getVisibility());
    }
}
