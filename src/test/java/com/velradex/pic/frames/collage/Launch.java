/*
 * Walks the app screen by screen on a Robolectric device and records each one as a printed view
 * tree and a PNG screenshot. launch keeps the previous ActivityController so it can pause and stop
 * the old screen around starting the next one. The inner loop alternates real sleeps with
 * main-looper idling so that worker threads and Handler-posted work both advance. The first intent
 * a screen starts inside the app package becomes the next screen.
 */
package com.velradex.pic.frames.collage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: main() runs this class through JUnitCore so that Robolectric builds its sandbox (the
 * device). launch() puts a few generated photos into the device's photo library (TestMedia),
 * starts the manifest's MAIN/LAUNCHER activity, lets each screen run (real time for the app's
 * threads and Timers, the device clock for its Handlers) until the app starts another activity or
 * MAX_RUN_MS passes, prints the screen's activity class and visible views, writes
 * screenshots/NN-Activity.png, and follows the started activity.
 * It clicks nothing. Not a *Test class, so surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launch {

    /**
     * At 50 ms a step and 10 s a screen, one screen waits at most 200 steps; MAX_SCREENS caps the
     * walk at 10 screens even if the app keeps starting activities.
     */
    private static final long STEP_MS = 50, MAX_RUN_MS = 10_000, MAX_SCREENS = 10;

    public static void main(String[] args) {
        // Going through JUnitCore rather than calling launch directly lets RobolectricTestRunner
        // build the sandbox with the @Config device.
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Robolectric's main thread, Glide's pools and the app's timers are non-daemon threads.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestMedia.add("Camera", 4);
        TestMedia.add("Download", 2);
        // The output folder comes from the screenshots system property, target/screens by default.
        File dir = new File(System.getProperty("screenshots", "target/screens")).getAbsoluteFile();
        dir.mkdirs();

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If no activity matches MAIN/LAUNCHER in the package, launcher is null and the next line
        // throws.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        ActivityController<? extends Activity> previous = null;
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The old screen is paused before the new one is set up and stopped after it is
            // resumed, the order of a real activity switch.
            if (previous != null) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            if (previous != null) {
                previous.stop();
            }
            Activity activity = controller.get();
            Intent next = null;
            // Real time for the app's worker threads and java.util.Timer, the device clock for Handlers.
            for (long t = 0; next == null && t < MAX_RUN_MS; t += STEP_MS) {
                Thread.sleep(STEP_MS);
                // idleFor advances the device clock by the same step, so Handler delays keep pace
                // with the real time slept.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
                // Only the first started intent is taken, and the screen is left as soon as one
                // appears.
                next = shadowOf(activity).getNextStartedActivity();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen " + screen + ": " + cls.getName() + " (" + root.getWidth() + "x"
                    + root.getHeight() + ")" + (activity.isFinishing() ? " finishing" : ""));
            dump(root, "  ");
            File png = new File(dir, String.format("%02d-%s.png", screen, cls.getSimpleName()));
            // The bitmap takes the decor view's size after setup, so the PNG shows the whole
            // window.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream os = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + png);
            // Intents with no component or aimed at another package are printed and skipped, and
            // the next queued intent is tried.
            while (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
                System.out.println("Started outside the app: " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("No further activity started.");
            }
            // A null intent ends the outer loop; otherwise the current controller becomes
            // previous, to be paused and stopped next round.
            intent = next;
            previous = controller;
        }
    }

    private static void dump(View v, String indent) {
        // A hidden view is left out together with its whole subtree.
        if (!v.isShown()) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as generated ones, make getResourceEntryName
                // throw, so the raw id is printed in hex instead.
                line.append(" @id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each child level is indented two more spaces than its parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
