/*
 * Resolves the package's launcher activity through the package manager, starts it with that
 * intent, then lays its decor view out at a fixed 1080 by 1920 pixels, draws it into a bitmap
 * saved as a PNG, and prints the activity name with the visible text. Measure and layout must run
 * before draw, or the view tree has no size to paint.
 */
package com.quadatec;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start command (see README): boots the manifest's LAUNCHER activity against the backend stand-in,
 * prints the texts on screen and writes target/start.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if the manifest declares no launcher activity the list is
        // empty and this throws IndexOutOfBoundsException.
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        // Turns the implicit MAIN/LAUNCHER intent into an explicit one naming the resolved
        // activity.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = launch((Class<Activity>) Class.forName(launcher.activityInfo.name), main);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Bitmap.compress ignores the quality of 100. The
            // try-with-resources closes the file even if compress fails, and the target directory
            // must already exist or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.activityInfo.name + "; on screen:\n" + textOf(root)
                + "Screenshot: target/start.png");
    }
}
