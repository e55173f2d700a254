/*
 * Runs the app as a standalone program: main runs this class through JUnitCore and exits 0 or 1.
 * start opens the launcher and, for at most three screens, idles, prints every visible text,
 * renders the window to a PNG, then builds whichever activity the current one started, passing it
 * the same intent. A screen that starts nothing ends the walk early.
 */
package com.di.ebattlemania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.di.ebattlemania.ui.activities.FirstActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host (Robolectric) at the launcher, lets the backend answer, and prints
 * what each screen shows, following the screens that the app opens on its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMain {

    /**
     * Exit code 0 only if the run succeeded, so scripts can check it.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppMain.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 3; screen++) {
            // Three seconds of idling gives the backend replies time to arrive and the screen to
            // react before it is read.
            TestSupport.idleFor(3000);
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            save(activity.getWindow().getDecorView(), "target/screen-" + screen + ".png");
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Class.forName plus asSubclass fails with an exception if the started component is
            // not an Activity.
            activity = next == null ? null
                    : (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Depth-first walk; a view that is not visible hides its whole subtree, and empty texts are
     * not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String file) throws Exception {
        // Measuring and laying out at exactly 480 by 800 gives every PNG the same size whatever
        // size the window had; NATIVE graphics mode on the class makes draw produce real pixels.
        // The target folder must exist or FileOutputStream throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
