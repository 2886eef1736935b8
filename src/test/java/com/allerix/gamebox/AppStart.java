/*
 * Runs each launcher activity once under Robolectric, in NATIVE graphics mode so draw paints real
 * pixels. Each activity is started with its launch Intent and waits three seconds of wall-clock
 * time before its decor view is read. Anything the screen fills in within that time is therefore
 * printed. A drawing failure only prints a line, so the remaining launchers still run and each
 * gets its own PNG name.
 */
package com.allerix.gamebox;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the stand-in server, resolves the launcher activities from the
 * manifest, starts each as Android would and prints what its screen shows (and saves a picture of it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // An empty list fails here, since otherwise the loop would pass without starting anything.
        assertFalse("no launcher activity in the manifest", launchers.isEmpty());
        for (ResolveInfo info : launchers) {
            Intent launch = new Intent(main).setClassName(context, info.activityInfo.name);
            // asSubclass throws ClassCastException if a launcher entry is not an Activity.
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            View screen = activity.getWindow().getDecorView();
            // waitUntil gets a time condition rather than a view state, so the pause is a fixed
            // three seconds whatever the screen does.
            long end = System.currentTimeMillis() + 3000;
            TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
            System.out.println("=== " + cls.getSimpleName() + " shows:\n" + TestSupport.texts(screen));
            String file = "target/" + cls.getSimpleName() + ".png";
            try {
                // createBitmap throws IllegalArgumentException for a zero width or height, for
                // example a decor view that was never laid out. The catch below turns that into a
                // "no picture" line.
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("=== picture: " + file);
            } catch (RuntimeException | LinkageError e) {
                System.out.println("=== no picture: " + e);
            }
        }
    }
}
