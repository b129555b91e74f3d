/*
 * Checks and requests the permission to draw over other apps, and asks the user about it through a
 * two-button dialog. Below API 23, RomChecker picks a vendor helper for both the check and the
 * request. From API 23 on, the check uses Settings.canDrawOverlays and the request opens the
 * system overlay settings, except on VendorB devices, which always use their own helper. One
 * dialog field lets a new prompt replace an open one, and the button listeners report the choice
 * through PermissionCallback.
 */
package ui.permission.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import ui.permission.dialog.vendor.RomChecker;
import ui.permission.dialog.vendor.VendorAPermission;
import ui.permission.dialog.vendor.VendorBPermission;
import ui.permission.dialog.vendor.VendorCPermission;
import ui.permission.dialog.vendor.VendorDPermission;
import ui.permission.dialog.vendor.VendorEPermission;

import net.syvitro.downloader.free.music.R;

public class PermissionDialog {

    public static void openOverlaySettings(Context context) {
        // From API 26 the settings screen opens without a package URI; on API 23 to 25 the
        // package: URI points it at this app. Below API 23 nothing is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * The dialog most recently shown by showDialogWithMessage, or null before the first one; kept
     * so the next call can dismiss it.
     */
    public Dialog dialog = null;

    public interface PermissionCallback {
        void onResult(boolean wasPermissionAllowed);
    }

    public void requestPermission(Context context) {
        // The vendor checks run in a fixed order and the first match wins; below API 23, if none
        // matches, no request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.isVendorC()) {
                VendorCPermission.requestPermission(context);
            } else if (RomChecker.isVendorB()) {
                VendorBPermission.requestPermission(context);
            } else if (RomChecker.isVendorA()) {
                VendorAPermission.requestPermission(context);
            } else if (RomChecker.isVendorE()) {
                VendorEPermission.requestPermission(context);
            } else if (RomChecker.isVendorD()) {
                VendorDPermission.requestPermission(context);
            }
        } else {
            requestPermissionCompat(context);
        }
    }

    public boolean hasPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomChecker.isVendorC()) {
                return checkPermissionVendorC(context);
            } else if (RomChecker.isVendorB()) {
                return checkPermissionVendorB(context);
            } else if (RomChecker.isVendorA()) {
                return checkPermissionVendorA(context);
            } else if (RomChecker.isVendorE()) {
                return checkPermissionVendorE(context);
            } else if (RomChecker.isVendorD()) {
                return checkPermissionVendorD(context);
            }
        }
        // Reached on API 23+, and below it when no vendor matches; for example, on API 22 with no
        // match, checkOverlayPermission skips its API 23 branch and returns true.
        return checkOverlayPermission(context);
    }


    public final void requestPermissionCompat(Context context) {

        // Checked before the API level, so VendorB devices use their own request screen even on
        // API 23+.
        if (RomChecker.isVendorB()) {
            VendorBPermission.requestPermission(context);
            return;
        }
        //vendor default
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openOverlaySettings(context);
        }
    }

    public final boolean checkOverlayPermission(Context context) {
        if (RomChecker.isVendorB())
            return checkPermissionVendorB(context);

        //default vendor
        Boolean allowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Called through reflection; if the lookup or the call throws, the error is logged
                // and allowed keeps its default of true, the same result as below API 23.
                allowed = (Boolean) Settings.class
                        .getDeclaredMethod("canDrawOverlays", Context.class)
                        .invoke(null, context);
            } catch (Exception e) {
                Log.e("PermissionUtil", Log.getStackTraceString(e));
            }
        }

        return allowed;
    }

    // Vendor-specific permission checks


    public final boolean checkPermissionVendorA(Context context) {
        return VendorAPermission.hasPermission(context);
    }


    public final boolean checkPermissionVendorB(Context context) {
        return VendorBPermission.hasPermission(context);
    }


    public final boolean checkPermissionVendorC(Context context) {
        return VendorCPermission.hasPermission(context);
    }


    public final boolean checkPermissionVendorD(Context context) {
        return VendorDPermission.hasPermission(context);
    }


    public final boolean checkPermissionVendorE(Context context) {
        return VendorEPermission.hasPermission(context);
    }


    public void showPermissionDialog(Context context, PermissionCallback callback) {
        String message = context.getString(R.string.alertPermissionSubtitle);
        showDialogWithMessage(context, message, callback);
    }

    public final void showDialogWithMessage(Context context, String message, PermissionCallback callback) {
        // Dismissing the earlier dialog first stops two prompts from stacking when this is called
        // again before the user answers.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Cancelable with no cancel listener, so back or an outside touch closes it without
        // calling the callback; the caller hears only from the two buttons.
        dialog = new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.permissionOpen),
                        new PositiveClickListener(this, callback))
                .setNegativeButton(context.getString(R.string.permissionNotOpen),
                        new NegativeClickListener(this, callback))

                .create();

        dialog.show();
    }
}
