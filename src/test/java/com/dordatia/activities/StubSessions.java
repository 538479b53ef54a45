package com.dordatia.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordatia.api.LoginApi;
import com.dordatia.api.LoginResponse;
import com.dordatia.models.UserInfo;
import com.dordatia.utils.MyApplication;
import com.dordatia.utils.MySharedPreference;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waiting for backend replies on the main looper, and logging in as LoginActivity does. */
final class StubSessions {
    static final String DEVICE = "test-device-1";

    /** Idles the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** LoginApi, then the token, user and expiry stored the way LoginActivity stores them. */
    static LoginResponse login(String email, String password) throws InterruptedException {
        MySharedPreference.saveDeviceToken(DEVICE);
        AtomicReference<LoginResponse> reply = new AtomicReference<>();
        LoginApi.loginResponse(MyApplication.getInstance(), email, password, DEVICE, "android", reply::set);
        await(() -> reply.get() != null);
        MySharedPreference.saveSubscriptionToken(reply.get().getToken_value());
        MySharedPreference.saveUserInfoSharedPre(new UserInfo(reply.get().getVcc_user_id()));
        MySharedPreference.saveData("is expiry", reply.get().getUser_expired());
        return reply.get();
    }
}
