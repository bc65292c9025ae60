package com.app.abdelgalilapp;

import android.content.Intent;

import com.facebook.FacebookSdk;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** Starts the app as Android does: MainActivity, whose own thread makes the database. */
final class AppStart {

    static ActivityController<MainActivity> start(Intent intent) {
        keepFacebookOffTheAsyncTaskPool();
        forgetSnackbars();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        long end = System.nanoTime() + 20_000_000_000L;
        while (!main.get().isFinishing() && System.nanoTime() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("MainActivity finishes once the database is made", main.get().isFinishing());
        return main;
    }

    static ActivityController<MainActivity> start() {
        return start(new Intent());
    }

    /** The design library keeps the snackbar on show in a static; one left by an earlier test would hold back the next. */
    private static void forgetSnackbars() {
        try {
            Field manager = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The Facebook SDK's install report waits for Google Play services' advertising-id service, which
     * never answers here, and by default it waits on AsyncTask's pool; once enough tests have left a
     * thread waiting there, the reading screen's AsyncTask never runs. Its own pool keeps them apart.
     */
    static void keepFacebookOffTheAsyncTaskPool() {
        FacebookSdk.setExecutor(FACEBOOK_EXECUTOR);
    }

    private static final Executor FACEBOOK_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "facebook");
        thread.setDaemon(true);
        return thread;
    });
}
