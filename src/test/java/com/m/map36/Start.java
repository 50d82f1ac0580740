/*
 * Runs as a test only to produce an image: the activity is set up, the main looper is advanced so
 * timed callbacks fire, and the decor view is drawn into a bitmap saved as PNG.
 */
package com.m.map36;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as a launcher does, past the splash, and writes its screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        View view = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Five seconds matches the splash hide time asserted in MainActivityTest; idling less
        // would capture the splash instead.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Setup has laid out the decor view, so its size is non-zero; createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
