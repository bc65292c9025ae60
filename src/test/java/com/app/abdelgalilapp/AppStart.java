package com.app.abdelgalilapp;

import android.content.Intent;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** Starts the app as Android does: MainActivity, whose own thread makes the database. */
final class AppStart {

    static ActivityController<MainActivity> start(Intent intent) {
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
}
