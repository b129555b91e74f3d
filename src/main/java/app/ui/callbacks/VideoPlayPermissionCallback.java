/*
 * Receives the answer of a PermissionDialog raised from a VideoItemListener. On a yes it asks that
 * same dialog to request the permission, using the owner's activity.
 */
package app.ui.callbacks;

import ui.permission.dialog.PermissionDialog;

public class VideoPlayPermissionCallback implements PermissionDialog.PermissionCallback {

    public final VideoItemListener owner;
    public final PermissionDialog checker;

    public VideoPlayPermissionCallback(VideoItemListener owner, PermissionDialog checker) {
        this.owner = owner;
        this.checker = checker;
    }

    @Override
    public void onResult(boolean granted) {
        // Permission is requested only when granted is true; false does nothing.
        if (granted) {
            checker.requestPermission(owner.activity);
        }
    }
}
