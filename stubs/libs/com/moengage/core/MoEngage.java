// Stand-in for the MoEngage SDK (core), which no registry serves.
// Keeps the application and notification configuration the app builds at startup as the
// default instance.
// It does not start any engagement service or contact any server.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.NotificationConfig;

public final class MoEngage {

    private static volatile MoEngage defaultInstance;

    private final Application application;
    private final NotificationConfig notificationConfig;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.notificationConfig = builder.notificationConfig;
    }

    /** Keeps the given instance as the default one; nothing else happens. */
    public static void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    /** The instance last passed to initialiseDefaultInstance, or null. */
    public static MoEngage getDefaultInstance() {
        return defaultInstance;
    }

    public Application getApplication() {
        return application;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static final class Builder {
        private final Application application;
        private NotificationConfig notificationConfig;

        public Builder(Application application, String appId) {
            this.application = application;
        }

        public Builder setDataCenter(DataCenter dataCenter) {
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder configureInApps(InAppConfig inAppConfig) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
