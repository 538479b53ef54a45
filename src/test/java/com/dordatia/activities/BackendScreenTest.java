package com.dordatia.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubbackend.StubBackend;

/** Screens under test talk to a fresh stub backend on the app's port 8089. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendScreenTest {
    protected StubBackend backend;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        backend = StubBackend.start(StubBackend.DEFAULT_PORT);
        // A fresh EventBus: screens that earlier tests left open must not get this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper (Retrofit's callbacks, layout frames) until done holds, 10 s at most. */
    protected static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return done.getAsBoolean();
    }

    /** The intent that a screen's launchActivity starts from another screen. */
    protected static Intent launchedBy(Consumer<Context> launch) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }
}
