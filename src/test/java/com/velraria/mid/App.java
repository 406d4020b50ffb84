package com.velraria.mid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android would under Robolectric: screen by screen, from IntroActivity. */
public class App {
    /** AsyncTasks wait here until run() lets them go, so a test can act in between. */
    public static final List<Runnable> tasks = new ArrayList<>();

    public static void setUp() {
        tasks.clear();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the waiting AsyncTasks, then what they posted back. */
    public static void run() {
        while (!tasks.isEmpty()) tasks.remove(0).run();
        idle(0);
    }

    /** The screen the app opened last, started as Android starts it; null when none was opened. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Activity screen = next();
        assertEquals(expected, screen == null ? null : screen.getClass());
        return (T) screen;
    }

    /** From IntroActivity on, the permissions denied, to the screen after the update check. */
    public static Activity start() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.onRequestPermissionsResult(123, shadowOf(intro).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        next(Splash.class);
        idle(1000);
        next(SplashAcivity.class);
        run();
        return next();
    }
}
