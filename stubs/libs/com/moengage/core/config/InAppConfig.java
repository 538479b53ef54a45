// Stand-in for the MoEngage SDK (core config), which no registry serves.
// Takes the activities the app opts out of in-app messages; the stand-in shows no in-apps anyway.
package com.moengage.core.config;

import java.util.Set;

public class InAppConfig {

    public InAppConfig(Set<Class<?>> optedOutActivities) {
    }
}
