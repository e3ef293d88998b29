/*
 * Runs the app's launch path under Robolectric and writes what the launcher activity draws to
 * target/start-screen.png. It registers Picasso's provider and waits for IApp's config fetch
 * before launching. It does not extend ServedConfig, so it starts no config server itself.
 */
package com.gardemex.injector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, with Robolectric as the app's host: it creates the manifest's
 * content provider, lets IApp fetch the config, launches the LAUNCHER activity and saves its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Registers Picasso's provider under the app's authority, so that Picasso.get() works in
        // screens that load images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.gardemex.injector.com.squareup.picasso");
        ServedConfig.waitFor(() -> IApp.dataIsLoaded != 0);

        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names whichever activity the manifest marks as LAUNCHER, so the test
        // follows the manifest rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs 20 rounds of a 20 ms sleep and 50 ms of main-looper time. This lets work on
        // background threads, such as image loads, post results before the screen is drawn.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view; NATIVE graphics mode makes draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + png);
    }
}
