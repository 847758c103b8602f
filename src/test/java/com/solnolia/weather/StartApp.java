/*
 * Launches the app the way the launcher intent does, against the stub server, then prints the
 * visible texts of the activity and of every dialog still showing. `texts` walks the view tree
 * depth-first and appends one line per non-empty visible `TextView`.
 */
package com.solnolia.weather;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): the app as Android starts it, MyApp then the manifest's launcher
 * activity, against the stand-in server; prints what is on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends StubTest {

    @Test
    public void start() throws ClassNotFoundException {
        // The launcher activity is read from the merged manifest at run time, so this test follows
        // any change of launcher activity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling lets work the activity posted, such as a delayed dialog, finish before the screen
        // is captured.
        ShadowLooper.idleMainLooper();
        StringBuilder screen = new StringBuilder("\n=== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + "\n");
        texts(activity.getWindow().getDecorView(), screen);
        // `getShownDialogs` also keeps dialogs that were later dismissed, so only those still
        // showing are printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                screen.append("--- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
                texts(dialog.getWindow().getDecorView(), screen);
            }
        }
        System.out.println(screen);
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the printed lines follow the layout's order.
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
            for (View child : children) texts(child, out);
        }
    }
}
