/*
 * Builds MainActivity without setting isFirst and advances the main looper 600 ms so the delayed
 * privacy dialog is showing. It then draws the decor view of the activity and of the dialog into
 * bitmaps and writes each one as a PNG file. NATIVE graphics mode makes the drawing produce real
 * pixels rather than empty bitmaps.
 */
package com.torrarix.android.goldenpapa;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android would, under Robolectric, and writes pictures of its main window
 * and of the privacy dialog under target/. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // This is null if no dialog was shown, for example when isFirst is already 1 from an
        // earlier run in the same JVM.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Main window: " + save(activity.getWindow().getDecorView(), "start-main.png"));
        System.out.println("Privacy dialog: " + save(dialog.getWindow().getDecorView(), "start-dialog.png"));
    }

    private static String save(View view, String name) throws Exception {
        // The bitmap uses the view's laid-out size, and a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The file goes under target, relative to the working directory, which must already exist;
        // the absolute path is returned for the printout. PNG is lossless, so the quality value of
        // 100 has no effect.
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
