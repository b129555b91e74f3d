/*
 * Permission-dialog callback for random play. When the dialog reports granted, it asks the same
 * PermissionDialog to request the permission for the activity; a false result does nothing, and
 * playback is not started here.
 */
package app.ui.content;

import ui.permission.dialog.PermissionDialog;

/**
 * 权限结果回调
 *
 *
 */
public class ContentPlayCheckCallback implements PermissionDialog.PermissionCallback {

    public final BaseVideoListActivity activity;
    public final PermissionDialog checker;

    public ContentPlayCheckCallback(BaseVideoListActivity activity,PermissionDialog checker){
        this.activity=activity;
        this.checker=checker;
    }

    @Override
    public void onResult(boolean granted) {
        if(granted){
            checker.requestPermission(activity);
        }
    }
}
