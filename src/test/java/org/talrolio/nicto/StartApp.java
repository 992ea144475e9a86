/*
 * Runs the app once as the launcher would and saves a picture of the first screen. It starts the
 * local servers through StandIns, builds SplashActivity from a MAIN/LAUNCHER intent, lets the main
 * looper run for three seconds, draws the window's decor view into a bitmap and writes it as PNG
 * to target/start.png. NATIVE graphics mode makes the drawing real pixels; the servers are stopped
 * in finally.
 */
package org.talrolio.nicto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.ui.splash.SplashActivity;

import stubserver.rest.RestServer;
import stubserver.room.RoomServer;

/**
 * The README's start example, not a test: brings up the stand-in servers on this machine, starts
 * the app as Android does (MyApplication, then the manifest's launcher intent) and saves a
 * screenshot of the screen shown to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        RestServer rest = StandIns.rest();
        RoomServer room = StandIns.room();
        try {
            // The same action, category and component the manifest's launcher entry gives, so the
            // activity receives the intent Android would send.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("org.talrolio.nicto", SplashActivity.class.getName());
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // Gives the splash screen three seconds of looper time for its delayed work and any
            // screen change it posts.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            View root = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a zero width or height, so an unmeasured view still
            // yields a 1x1 picture rather than an exception.
            Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + activity.getClass().getSimpleName()
                    + "; screenshot in target/start.png");
        } finally {
            // Stops the servers even when start-up or drawing fails.
            rest.stop();
            room.stop();
        }
    }
}
