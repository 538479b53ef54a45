package com.dordatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubbackend.StubBackend;

/**
 * Starts the app as its launcher does, with the stub backend serving it, follows the screens it
 * opens (a first launch taps through the onboarding) and saves a picture of the screen it reaches:
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubBackend backend = StubBackend.start(StubBackend.DEFAULT_PORT);
        try {
            // a device's ANDROID_ID (none under Robolectric), sent with the onboarding's push choice
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-app-device");
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dordatia");
            Activity screen = null;
            for (Intent next = launcher; next != null; next = shadowOf(screen).getNextStartedActivity()) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle(3000);
                for (int id : new int[]{R.id.btnContinue, R.id.btnTurnOnNotifications}) {
                    View button = screen.findViewById(id);
                    if (button != null) {
                        button.performClick();
                        idle(500);
                    }
                }
            }
            View decor = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start-app.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(screen.getClass().getSimpleName() + " screenshot: " + png);
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper (backend replies arrive on it) for about this long. */
    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
