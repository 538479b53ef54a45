/*
 * When MoEngage reports a push token, hands it to MoEFireBaseHelper using the Facebook SDK's
 * application context and then saves it locally; an exception in either step is swallowed, and if
 * passPushToken throws the token is not saved.
 */
package com.dordatia.fcm;

import com.facebook.FacebookSdk;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.listener.TokenAvailableListener;
import com.moengage.pushbase.model.Token;
import com.dordatia.utils.MySharedPreference;

public class TokenReceivedListener implements TokenAvailableListener {

    @Override
    public void onTokenAvailable(Token token) {
        try {
            MoEFireBaseHelper.getInstance().passPushToken(FacebookSdk.getApplicationContext(), token.getPushToken());
            MySharedPreference.saveDeviceToken(token.getPushToken());
        } catch (Exception e) {
        }
    }
}
