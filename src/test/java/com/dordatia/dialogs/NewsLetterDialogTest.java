/*
 * Opens NewsLetterDialog over a bare Activity, types an email and presses OK. It then checks
 * either the subscribe round trip to the stub backend or the inline validation error.
 */
package com.dordatia.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dordatia.R;
import com.dordatia.activities.BackendScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** NewsLetterDialog, opened by a caller: it subscribes an email; a malformed one is refused. */
public class NewsLetterDialogTest extends BackendScreenTest {

    /**
     * Returns the dialog, still possibly waiting on its reply, so each test can check what it does
     * next.
     */
    private static NewsLetterDialog subscribe(String email) {
        NewsLetterDialog dialog = new NewsLetterDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        ((EditText) dialog.findViewById(R.id.emailId)).setText(email);
        dialog.findViewById(R.id.okId).performClick();
        return dialog;
    }

    @Test
    public void anEmailIsSubscribed() throws Exception {
        NewsLetterDialog dialog = subscribe("reader@example.com");
        // The dialog closing marks the reply as handled; the toast and the first newsletter row in
        // backend state are checked after it.
        assertTrue(await(() -> !dialog.isShowing()));
        assertEquals("Thank you for subscribing to our newsletter", ShadowToast.getTextOfLatestToast());
        assertEquals("reader@example.com", backend.state("newsletter").get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void aMalformedEmailIsRefused() {
        NewsLetterDialog dialog = subscribe("reader.example.com");
        // The address has no @, so validation fails on the device: the field shows an error and
        // the dialog stays open without any reply to wait for.
        assertEquals("Enter valid Email", ((EditText) dialog.findViewById(R.id.emailId)).getError().toString());
        assertTrue(dialog.isShowing());
    }
}
