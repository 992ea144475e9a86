/*
 * Test helper that sets up MainActivity and switches its tabs for the UI tests. A test signs a
 * user in first, because open() builds the activity for whoever is CurrentUser at that point.
 * clickTab and shown then read the fragment in the content frame, and close() must run after each
 * test.
 */
package org.talrolio.nicto.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.Accounts;
import org.talrolio.nicto.R;
import org.talrolio.nicto.service.connection.XmppEndPoint;
import org.talrolio.nicto.ui.home.MainActivity;

/**
 * Test helper: a user signed up and in through Accounts (Google login type 2), and MainActivity
 * started as SplashActivity starts it, with its tabs clicked through the real menu views.
 */
public final class MainScreen {
    /**
     * Counter shared by every test in this JVM, so two calls never get the same number here.
     */
    private static final AtomicInteger COUNT = new AtomicInteger();

    private MainScreen() {}

    /** A name no other user of the shared stand-in has. */
    public static String unique(String prefix) {
        // For example, the third call at a nanoTime ending in 123456 gives "me3x123456"; the time
        // suffix keeps names apart between separate test processes.
        return prefix + COUNT.incrementAndGet() + "x" + (System.nanoTime() % 1_000_000);
    }

    /** Signs a new user (Google login type 2) up and in and makes it the app's CurrentUser; returns its str_id. */
    public static String signIn(int sex) throws Exception {
        String strId = unique("me");
        Accounts.signIn(2, strId, strId, sex);
        return strId;
    }

    public static MainActivity open() throws Exception {
        // setup() drives the activity through create, start and resume, as a real launch does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted while starting, so the first tab is in place before
        // the caller looks at it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks the menu item that holds the given icon, as a user taps it. */
    public static Fragment clickTab(MainActivity activity, int iconId) {
        View v = activity.findViewById(iconId);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
        return shown(activity);
    }

    /** Ends the process-wide chat connection, so the next test's user signs in to it afresh. */
    public static void close() {
        XmppEndPoint.Companion.getInstance().stop();
    }

    public static Fragment shown(MainActivity activity) {
        // The content frame holds whichever tab fragment the last click put there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flRealContent);
    }
}
