package com.app.uhd.k.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

/** Drives the app as a user would, running the main looper while its background work goes on. */
public final class AppDriver {

    private AppDriver() {
    }

    public static void waitUntil(String what, BooleanSupplier done) {
        // 500 rounds of 20 ms looper time plus 20 ms sleep, about 10 s of each before failing.
        for (int i = 0; i < 500; i++) {
            // Idling runs the main-looper tasks that are due; the sleep gives background threads,
            // such as network and image loads, real time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity that the last tap in from asked for, with the intent it sent. */
    public static <T extends Activity> ActivityController<T> openStarted(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call returns the next one or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() carries the activity through create, start and resume, so its views are attached
        // when this returns.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the wallpaper server replacement around each test. */
    public static class Server extends ExternalResource {
        public WallpaperServer server;

        @Override
        protected void before() throws Throwable {
            server = WallpaperServer.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** The colour at the middle of the activity's window (needs NATIVE graphics). */
    public static int centreColour(Activity activity) {
        // lets image fade-ins end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        // The window must be laid out already, because createBitmap throws for a zero width or
        // height.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The middle pixel: for a 480x800 window, (240, 400).
        return screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
    }
}
