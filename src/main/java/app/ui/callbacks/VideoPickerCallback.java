package app.ui.callbacks;

import ui.permission.dialog.PermissionDialog;

public class VideoPickerCallback implements ui.permission.dialog.PermissionDialog.PermissionCallback {

    public final VideoItemListener owner;
    public final PermissionDialog picker;

    public VideoPickerCallback(VideoItemListener owner, PermissionDialog picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public void onResult(boolean cancel) {
        // Permission is requested again only when cancel is true; false does nothing.
        if (cancel) {
            picker.requestPermission(owner.activity);
        }
    }
}
