/*
 * Checks for and asks for the permission to draw over other apps. It uses the platform Settings
 * API for the check and PermissionDialog to open the settings screen. Both methods are static and
 * keep no state.
 */
package ui.permission.dialog.vendor;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import ui.permission.dialog.PermissionDialog;

/**
 * Stand-in for the vendor ROMs' own overlay permission screens (VendorA..EPermission): it checks
 * the overlay permission and opens the standard settings screen as plain Android does.
 */
public class VendorOverlayPermission {
    public static boolean hasPermission(Context context) {
        // Below API 23 plain Android grants the overlay permission at install time.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Only opens the settings screen and returns nothing. The caller must check hasPermission
     * again after the user comes back.
     */
    public static void requestPermission(Context context) {
        PermissionDialog.openOverlaySettings(context);
    }
}
