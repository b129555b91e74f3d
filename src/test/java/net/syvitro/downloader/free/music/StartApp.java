/*
 * Starts the app the way a device would and reports the screen it ends on. The test points HTTP at
 * the back-end stub. launch then builds the launcher activity, answers each permission prompt and
 * keeps starting whichever app activity the front one asks for, until the front one stays quiet.
 * The last activity started is taken as the screen. print walks its decor view, and a showing
 * dialog's, for visible text, and the decor view is drawn into a PNG. StartTest reuses launch and
 * names.
 */
package net.syvitro.downloader.free.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: runs the app under Robolectric, its host here, with the back-end stand-in
 * (stubs/server) as the HTTP proxy. It launches the manifest's launcher activity, answers the
 * permission prompts as a user would, follows the activities started to the main screen, prints what
 * the screen shows and saves a screenshot. Run: mvn -B test -Dtest=StartApp [-Dscreenshot=file.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before launch so every request the app makes while launching reaches the stub.
        backend.BackendStub.startAsProxy();
        List<Activity> shown = launch(true, 30000);
        // The front activity is the last one started; launch never removes entries, so finished
        // ones stay earlier in the list.
        Activity screen = shown.get(shown.size() - 1);
        System.out.println("Activities: " + names(shown));
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView(), "  ");
        // Only the most recently created dialog is checked, and it is printed only while it still
        // shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // -Dscreenshot overrides the path; FileOutputStream does not create folders, so the folder
        // of a custom path must already exist.
        File file = new File(System.getProperty("screenshot", "target/start-screen.png"));
        View root = screen.getWindow().getDecorView();
        // Sized from the laid-out decor view; with the class's qualifiers, 360dp at xhdpi's 2x
        // density gives a 720-pixel width. Drawing real pixels relies on the class's NATIVE
        // graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Does the host's part: starts the launcher activity, answers each permission prompt with grant
     * (or deny), runs the main looper, and starts each activity that the app asks for, pausing and
     * stopping the one before (destroying it if it finished). Returns the activities in the order
     * they started, once the one in front stays, quiet for two seconds, or the time is up.
     */
    public static List<Activity> launch(boolean grant, long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent for this package seeds the loop as the first activity to
        // start.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> shown = new ArrayList<>();
        // getLastRequestedPermission keeps returning the same request after it is answered, so
        // answered requests are remembered and each is answered only once.
        List<Object> answered = new ArrayList<>();
        ActivityController<? extends Activity> front = null;
        // quiet is the time of the last start or answer; end is the hard deadline.
        long quiet = System.currentTimeMillis(), end = quiet + timeoutMillis;
        // Loops while time is left and either an activity waits to start, the front one is
        // finishing, or fewer than 2000 ms have passed since the last event. Example: the splash
        // asks for main and finishes; main starts, nothing else happens, and the loop ends two
        // seconds later.
        while (System.currentTimeMillis() < end && (intent != null || front.get().isFinishing()
                || System.currentTimeMillis() - quiet < 2000)) {
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
                // The old front is paused before the new one is set up and stopped only
                // afterwards, the order Android uses when one activity covers another.
                if (front != null) front.pause();
                next.setup();
                if (front != null) {
                    front.stop();
                    // An activity that called finish is destroyed; one that did not stays stopped.
                    if (front.get().isFinishing()) front.destroy();
                }
                front = next;
                shown.add(front.get());
                intent = null;
                quiet = System.currentTimeMillis();
            }
            // A request is answered on the activity that made it, with one result per requested
            // permission.
            ShadowActivity.PermissionsRequest request = shadowOf(front.get()).getLastRequestedPermission();
            if (request != null && !answered.contains(request)) {
                answered.add(request);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                // Granting in the shadow application as well makes later permission checks report
                // granted, not just the callback.
                if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
                front.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                quiet = System.currentTimeMillis();
            }
            // Runs 50 ms of posted main-thread work, then sleeps 20 ms of real time so background
            // threads such as network calls can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // The permission prompt is an intent too; only the app's own activities are followed.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Only the first app activity seen in a pass is kept, but the queue is still
                // drained so older intents do not surface later.
                if (started.getComponent() != null && intent == null) intent = started;
            }
        }
        return shown;
    }

    static String names(List<Activity> activities) {
        StringBuilder text = new StringBuilder();
        for (Activity activity : activities) {
            // Joined with arrows, with finished activities marked, e.g. SplashActivity (finished)
            // -> MainActivity.
            text.append(text.length() == 0 ? "" : " -> ").append(activity.getClass().getSimpleName())
                    .append(activity.isFinishing() ? " (finished)" : "");
        }
        return text.toString();
    }

    /** Prints the text of each view that shows on the screen, marking the selected ones. */
    static void print(View view, String indent) {
        // A hidden or off-screen view is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in child order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
