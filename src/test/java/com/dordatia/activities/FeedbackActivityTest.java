/*
 * Sends feedback from a freshly built FeedbackActivity and reads the stored entries back from the
 * stub backend's feedback state. The offline test turns the shadowed connectivity off only for the
 * first tap.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** FeedbackActivity: feedback is saved by the backend; an empty one is refused by the screen. */
public class FeedbackActivityTest extends BackendScreenTest {

    /**
     * Builds the screen, types the text and taps send without waiting, so each test awaits the
     * result it expects on its own.
     */
    private FeedbackActivity send(String text) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etFeedback)).setText(text);
        activity.findViewById(R.id.btnSendFeedback).performClick();
        return activity;
    }

    @Test
    public void feedbackIsSavedAndTheFieldCleared() throws Exception {
        EditText feedback = send("Please add a dark theme.").findViewById(R.id.etFeedback);
        assertTrue(await(() -> feedback.length() == 0));
        // The first entry of the backend's feedback list holds the text that was sent.
        assertEquals("Please add a dark theme.", backend.state("feedback").get(0).getAsJsonObject().get("feedback").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity activity = send("");
        TextView error = activity.findViewById(R.id.tvErrorMessage);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.feedback_empty_message), error.getText().toString());
        // Refusing an empty feedback leaves the send button enabled.
        assertTrue(activity.findViewById(R.id.btnSendFeedback).isEnabled());
    }

    @Test
    public void feedbackTriedOfflineIsSentOnceOnline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        View button = send("Please add a dark theme.").findViewById(R.id.btnSendFeedback);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The button stays usable after the offline tap.
        assertTrue(button.isEnabled());
        button.performClick();
        // Exactly one stored entry shows that the offline tap sent nothing and the second tap sent
        // the feedback once.
        assertTrue(await(() -> backend.state("feedback").size() == 1));
    }
}
