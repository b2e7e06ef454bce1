/*
 * Walks the app's screens from its launcher intent, printing each screen's visible texts and
 * saving a PNG of each. run builds up to eight activities in turn. For each one, settle runs
 * queued main-thread work and timers, and show prints and renders the screen plus its latest
 * showing dialog. The next intent is then taken from the application or from any activity opened
 * so far. A screen that throws ends the walk after printing the app's own stack frames. tag is
 * static and set at the start of run, so every printed line carries the Application's class name.
 */
package com.quavafen.callshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: Android's part, under Robolectric. It creates the manifest's Application, launches the
 * launcher activity, follows the screens the app itself opens, prints each screen's class and visible texts and saves
 * a PNG of each under target/screens/. Run with: mvn -q test -Dtest='StartApp*' (this start and StartAppAgreed's)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        run(new File("target/screens"));
    }

    static void run(File dir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        tag = "[" + app.getClass().getSimpleName() + "] "; // the two starts run side by side: each line says whose
        out("Application: " + app.getClass().getName());
        // Null when the package has no launcher activity; the loop then never runs.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        dir.mkdirs();
        List<Activity> open = new ArrayList<>();
        // At most eight screens, so a chain of screens that keep opening one another still ends.
        for (int n = 1; next != null && n <= 8; n++) {
            // Each intent needs an explicit component whose class extends Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity;
            try {
                activity = Robolectric.buildActivity(cls, next).setup().get();
                // settle sits inside the try, so a failure in delayed work is reported as this
                // screen stopping the app.
                settle();
            } catch (RuntimeException e) {
                out("== Screen " + n + ": " + cls.getName() + " stopped the app: " + e);
                // Robolectric and android frames are skipped; printing ends after the first frame
                // of the screen's own class, where the app's code was entered.
                for (StackTraceElement frame : e.getStackTrace()) {
                    if (!frame.getClassName().startsWith("org.robolectric") && !frame.getClassName().startsWith("android.")) {
                        out("   at " + frame);
                    }
                    if (frame.getClassName().equals(cls.getName())) break;
                }
                // The whole walk ends here; no later screen is tried.
                return;
            }
            // Every built activity is kept, because a later screen may be started from an earlier
            // activity.
            open.add(activity);
            show(n, activity, dir);
            // The application's started intent wins; otherwise the first non-null intent from the
            // open activities is used, in order. Every activity's queue is still read, so each
            // loses one entry per round and an intent found now is not found again later.
            next = shadowOf(app).getNextStartedActivity();
            for (Activity a : open) {
                Intent started = shadowOf(a).getNextStartedActivity();
                if (next == null) next = started;
            }
        }
    }

    static String tag = "";

    static void out(String line) {
        System.out.println(tag + line);
    }

    /** Lets the app's main-thread work and its timers run for a while. */
    static void settle() {
        // Twenty rounds of 500 ms give 10 s of looper time; the 50 ms real sleeps, about one
        // second in all, let background threads post their results in between.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends settling early.
                return;
            }
        }
    }

    static void show(int n, Activity activity, File dir) throws Exception {
        // "(finishing)" marks a screen that has already called finish, such as one that closes as
        // it shows.
        out("== Screen " + n + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root);
        save(root, new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"));
        // Only the most recent dialog is examined, and only while it is showing, so one dismissed
        // earlier is not printed again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out("   dialog " + dialog.getClass().getName());
            View dialogRoot = dialog.getWindow().getDecorView();
            print(dialogRoot);
            save(dialogRoot, new File(dir, n + "-" + dialog.getClass().getSimpleName() + ".png"));
        }
    }

    static void print(View view) {
        // A view that is not visible is skipped along with its whole subtree, since recursion
        // reaches only the children of visible groups.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    static void save(View root, File file) throws Exception {
        // Fixed 1080 by 1920 pixels; EXACTLY specs and layout force the root to that size, so draw
        // gets a laid-out tree whatever size the window reported.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Drawing real pixels relies on the NATIVE graphics mode set on the class; PNG ignores the
        // quality value of 100.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        out("   saved " + file);
    }
}
