package com.app.abdelgalilapp;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** Starts the app as Android does: MainActivity, whose own thread makes the database. */
final class AppStart {

    static ActivityController<MainActivity> start(Intent intent) {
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
}
