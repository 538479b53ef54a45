// Stand-in for the MoEngage SDK (legacy MoEHelper), which no registry serves.
// The user setters only store the values in MoEAnalyticsHelper.INSTANCE's in-memory user
// attributes (keys UNIQUE_ID, FIRST_NAME, LAST_NAME, EMAIL there); nothing is sent.
package com.moe.pushlibrary;

import android.content.Context;

import com.moengage.core.analytics.MoEAnalyticsHelper;

public final class MoEHelper {

    private static MoEHelper instance;

    private final Context context;

    private MoEHelper(Context context) {
        this.context = context;
    }

    public static synchronized MoEHelper getInstance(Context context) {
        if (instance == null) {
            Context app = context == null ? null : context.getApplicationContext();
            instance = new MoEHelper(app != null ? app : context);
        }
        return instance;
    }

    public void setUniqueId(String uniqueId) {
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, MoEAnalyticsHelper.UNIQUE_ID, uniqueId);
    }

    public void setFirstName(String firstName) {
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, MoEAnalyticsHelper.FIRST_NAME, firstName);
    }

    public void setLastName(String lastName) {
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, MoEAnalyticsHelper.LAST_NAME, lastName);
    }

    public void setEmail(String email) {
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(context, MoEAnalyticsHelper.EMAIL, email);
    }
}
