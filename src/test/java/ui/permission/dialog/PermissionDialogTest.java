/*
 * Checks PermissionDialog's three steps for the draw-over-other-apps permission: reading whether
 * it is granted, asking the user in a dialog, and sending the user to its settings screen.
 */
package ui.permission.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.syvitro.downloader.free.music.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void checksAsksAndOpensTheOverlaySettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionDialog permission = new PermissionDialog();
        // Robolectric's settings shadow decides what canDrawOverlays returns, so hasPermission
        // must follow it both ways, false and then true.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(permission.hasPermission(activity));
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(permission.hasPermission(activity));

        final List<Boolean> answers = new ArrayList<>();
        // The dialog is shown twice, once per button. The positive button must answer true and the
        // negative button false, each exactly once.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            permission.showPermissionDialog(activity, new PermissionDialog.PermissionCallback() {
                public void onResult(boolean allowed) { answers.add(allowed); }
            });
            // The dialog field holds the last dialog shown, and the cast expects a platform
            // AlertDialog.
            AlertDialog dialog = (AlertDialog) permission.dialog;
            assertEquals(activity.getString(R.string.alertPermissionSubtitle), shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            // Drains the main looper so that anything the click posted, such as the dismissal, has
            // run before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        // The answers must arrive in button order, one per showing.
        assertEquals(Arrays.asList(true, false), answers);

        permission.requestPermission(activity);
        // Robolectric records the started intent instead of opening a screen, so this checks only
        // that its action is the overlay-permission settings one.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
