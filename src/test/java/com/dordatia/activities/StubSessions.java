/*
 * Logs a user in through LoginApi against the test backend and waits for the reply. It then stores
 * the token, user id and expiry flag in MySharedPreference, so screens built afterwards find a
 * signed-in session.
 */
package com.dordatia.activities;

import static org.junit.Assert.assertTrue;

import com.dordatia.api.LoginApi;
import com.dordatia.api.LoginResponse;
import com.dordatia.models.UserInfo;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

import java.util.concurrent.atomic.AtomicReference;

/** Logging in through LoginApi and storing the session as LoginActivity does. */
final class StubSessions {
    static final String DEVICE = "test-device-1";

    static LoginResponse login(String email, String password) throws InterruptedException {
        // The same DEVICE value is stored as the device token and sent with the login, so the two
        // match.
        MySharedPreference.saveDeviceToken(DEVICE);
        AtomicReference<LoginResponse> reply = new AtomicReference<>();
        LoginApi.loginResponse(MyApplication.getInstance(), email, password, DEVICE, "android", reply::set);
        // Fails the test if no reply arrives within BackendScreenTest.await's wait, so reply.get()
        // is non-null below.
        assertTrue(BackendScreenTest.await(() -> reply.get() != null));
        MySharedPreference.saveSubscriptionToken(reply.get().getToken_value());
        MySharedPreference.saveUserInfoSharedPre(new UserInfo(reply.get().getVcc_user_id()));
        MySharedPreference.saveData("is expiry", reply.get().getUser_expired());
        return reply.get();
    }
}
