/*
 * Runs as a plain program: main hands the single test to JUnit, which starts MainActivity under
 * Robolectric with native graphics, prints what is on screen and saves a picture of the window.
 * Failure traces go to standard error, and the exit code is 0 only when the run succeeded.
 */
package com.km.onlygerman;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts MainActivity in Robolectric, the app's host here, as a launcher would; prints the action
 * bar title and the texts on screen and writes a picture of the screen to target/screen.png.
 * Run: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        // JUnitCore runs the class with its RobolectricTestRunner, so the activity still gets an
        // Android environment when launched from main.
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the main looper lets posted work, such as fragment transactions, finish before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        View root = activity.getWindow().getDecorView();
        print(root.findViewById(R.id.container));
        // The bitmap is sized to the decor view as laid out by setup(), so the picture covers the
        // whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
        controller.destroy();
    }

    private static void print(View v) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden options
        // and panels stay out of the listing.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and CheckBoxes are TextViews, so their labels are printed as well, each before
        // its children are visited.
        if (v instanceof TextView) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
