/*
 * Handles the answer of a PermissionDialog raised from the downloaded-videos list. The activity
 * for the request is read from the owner's fragment when the answer arrives, and it is null if
 * that fragment has been detached.
 */
package app.ui.library;

import ui.permission.dialog.PermissionDialog;

/**
 * On confirmation, calls requestPermission on the same dialog. A refusal does nothing.
 */
public class DownloadedVideoPermissionCallback implements PermissionDialog.PermissionCallback {

    public final VideoAdapterListener owner;

    public final PermissionDialog checker;

    public DownloadedVideoPermissionCallback(VideoAdapterListener owner, PermissionDialog checker) {
        this.owner = owner;
        this.checker = checker;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            checker.requestPermission(owner.owner.getActivity());
        }
    }
}
