// Stand-in for the MoEngage SDK (core analytics), which no registry serves.
// Nothing is sent anywhere: tracked events and user attributes are only kept
// in memory so code (and tests) can read them back. The Kotlin object becomes INSTANCE.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoEAnalyticsHelper {

    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    /** Keys under which the user setters store their values in {@link #getUserAttributes()}. */
    public static final String UNIQUE_ID = "unique_id";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String EMAIL = "email";

    private final List<TrackedEvent> trackedEvents = new ArrayList<>();
    private final Map<String, Object> userAttributes = new LinkedHashMap<>();

    private MoEAnalyticsHelper() {
    }

    public void setAppStatus(Context context, AppStatus status) {
    }

    public void setUniqueId(Context context, String uniqueId) {
        setUserAttribute(context, UNIQUE_ID, uniqueId);
    }

    public void setFirstName(Context context, String firstName) {
        setUserAttribute(context, FIRST_NAME, firstName);
    }

    public void setEmailId(Context context, String emailId) {
        setUserAttribute(context, EMAIL, emailId);
    }

    public synchronized void setUserAttribute(Context context, String name, Object value) {
        userAttributes.put(name, value);
    }

    /** Records the event with a snapshot of its attributes (properties may be null). */
    public synchronized void trackEvent(Context context, String eventName, Properties properties) {
        Map<String, Object> attributes = properties == null
                ? Collections.<String, Object>emptyMap()
                : properties.getAttributes();
        trackedEvents.add(new TrackedEvent(eventName, attributes));
    }

    /** Copy of the events tracked so far, oldest first. */
    public synchronized List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    /** Copy of the user attributes set so far (see the key constants above). */
    public synchronized Map<String, Object> getUserAttributes() {
        return new LinkedHashMap<>(userAttributes);
    }

    /** Forgets all recorded events and attributes. */
    public synchronized void reset() {
        trackedEvents.clear();
        userAttributes.clear();
    }

    /** One recorded trackEvent call. */
    public static final class TrackedEvent {
        private final String name;
        private final Map<String, Object> attributes;

        TrackedEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
        }

        public String getName() {
            return name;
        }

        public Map<String, Object> getAttributes() {
            return attributes;
        }

        @Override
        public String toString() {
            return name + attributes;
        }
    }
}
