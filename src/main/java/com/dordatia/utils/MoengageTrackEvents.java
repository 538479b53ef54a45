/*
 * Tracks four user events on MoEngage, using the context given at construction. Each public method
 * names the event and lists attribute names with their values in pairs. track walks the pairs two
 * at a time into a Properties and sends them in one call.
 */
package com.dordatia.utils;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;

/**
 * The MoEngage counterparts of FacebookEventsLogger's events, tracked for one context.
 */
public class MoengageTrackEvents {

    private final Context context;

    public MoengageTrackEvents(Context context) {
        this.context = context;
    }

    /** type is "Subscription" for a new subscriber, "Renew Subscription" for a renewal. */
    public void trackSubscription(String type, String userId, String email, String planTitle, String subsId, String txnId, String finalAmount) {
        // The event name is always "Subscription"; renewals are told apart only by the
        // Subscription Type attribute.
        track("Subscription", "Subscription Type", type, "User ID", userId, "Email", email, "Plan Title", planTitle,
                "Subscription ID", subsId, "Transaction ID", txnId, "Final Amount", finalAmount);
    }

    public void trackViewedContentEvent(String contentType, String title, String id) {
        track("Viewed Content", "Content Type", contentType, "Title", title, "Content ID", id);
    }

    public void trackUserLoggedIn(String user, String userId) {
        track("User Logged In", "User", user, "User ID", userId);
    }

    public void trackEditProfile(String phone, String email) {
        track("Edit Profile", "Phone", phone, "Email", email);
    }

    /** keysAndValues: attribute name, value, name, value, ... */
    private void track(String eventName, String... keysAndValues) {
        Properties properties = new Properties();
        // Pairs: index i is a name and i + 1 its value; each public method here passes an even
        // count.
        for (int i = 0; i < keysAndValues.length; i += 2) properties.addAttribute(keysAndValues[i], keysAndValues[i + 1]);
        MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
    }
}
