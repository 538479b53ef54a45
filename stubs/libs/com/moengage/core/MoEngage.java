// Stand-in for the MoEngage SDK (core), which no registry serves.
// Holds the configuration the app builds at startup and keeps it as the default instance.
// It does not start any engagement service or contact any server.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.NotificationConfig;

public final class MoEngage {

    private static volatile MoEngage defaultInstance;

    private final Application application;
    private final String appId;
    private final DataCenter dataCenter;
    private final NotificationConfig notificationConfig;
    private final InAppConfig inAppConfig;

    private MoEngage(Builder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.dataCenter = builder.dataCenter;
        this.notificationConfig = builder.notificationConfig;
        this.inAppConfig = builder.inAppConfig;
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

    public String getAppId() {
        return appId;
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public InAppConfig getInAppConfig() {
        return inAppConfig;
    }

    public static final class Builder {
        private final Application application;
        private final String appId;
        private DataCenter dataCenter;
        private NotificationConfig notificationConfig;
        private InAppConfig inAppConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder setDataCenter(DataCenter dataCenter) {
            this.dataCenter = dataCenter;
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder configureInApps(InAppConfig inAppConfig) {
            this.inAppConfig = inAppConfig;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
