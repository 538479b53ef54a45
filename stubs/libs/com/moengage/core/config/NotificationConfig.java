// Stand-in for the MoEngage SDK (core config), which no registry serves.
// Holds the notification small icon the app configures, which the push stand-in uses.
package com.moengage.core.config;

public class NotificationConfig {

    private final int smallIcon;

    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor,
                              boolean multipleNotificationsInDrawer) {
        this.smallIcon = smallIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }
}
