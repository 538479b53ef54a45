// Stand-in for the MoEngage SDK (core config), which no registry serves.
// Holds the notification icons/color the app configures; the push stand-in uses the small icon.
package com.moengage.core.config;

public class NotificationConfig {

    private final int smallIcon;
    private final int largeIcon;
    private final int notificationColor;
    private final boolean multipleNotificationsInDrawer;

    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor,
                              boolean multipleNotificationsInDrawer) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
        this.notificationColor = notificationColor;
        this.multipleNotificationsInDrawer = multipleNotificationsInDrawer;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public int getNotificationColor() {
        return notificationColor;
    }

    public boolean isMultipleNotificationsInDrawer() {
        return multipleNotificationsInDrawer;
    }
}
