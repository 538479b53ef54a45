package com.dordatia.utils;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

/**
 * Logs the app's Facebook app events. AppEventsLogger needs an initialised SDK, so the SDK is
 * initialised on first use; it takes the app id from the manifest's meta-data.
 */
public class FacebookEventsLogger {

    private final AppEventsLogger logger;

    public FacebookEventsLogger(Context context) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
        logger = AppEventsLogger.newLogger(context);
    }

    /** type is "Subscription" for a new subscriber, "Renew Subscription" for a renewal. */
    public void logSubscription(String type, String userId, String email, String planTitle, String subsId, String txnId, String finalAmount) {
        log(AppEventsConstants.EVENT_NAME_SUBSCRIBE, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type, "user_id", userId, "email", email,
                AppEventsConstants.EVENT_PARAM_CONTENT, planTitle, AppEventsConstants.EVENT_PARAM_CONTENT_ID, subsId,
                AppEventsConstants.EVENT_PARAM_ORDER_ID, txnId, "amount", finalAmount);
    }

    public void logViewedContentEvent(String contentType, String title, String id) {
        log(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType,
                AppEventsConstants.EVENT_PARAM_CONTENT, title, AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
    }

    public void logLoginEvent(String user, String userId) {
        log("Login", "user", user, "user_id", userId);
    }

    public void logProfileEditEvent(String phone, String email) {
        log("Edit Profile", "phone", phone, "email", email);
    }

    /** keysAndValues: parameter name, value, name, value, ... */
    private void log(String eventName, String... keysAndValues) {
        Bundle parameters = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) parameters.putString(keysAndValues[i], keysAndValues[i + 1]);
        logger.logEvent(eventName, parameters);
    }
}
