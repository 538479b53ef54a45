// Stand-in for the MoEngage SDK (core config), which no registry serves.
// Holds the activities the app opts out of in-app messages; the stand-in shows no in-apps anyway.
package com.moengage.core.config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class InAppConfig {

    private final Set<Class<?>> optedOutActivities;

    public InAppConfig(Set<Class<?>> optedOutActivities) {
        this.optedOutActivities = optedOutActivities == null
                ? Collections.<Class<?>>emptySet()
                : Collections.unmodifiableSet(new HashSet<>(optedOutActivities));
    }

    public Set<Class<?>> getOptedOutActivities() {
        return optedOutActivities;
    }
}
