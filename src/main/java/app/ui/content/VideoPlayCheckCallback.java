/*
 * Permission-dialog callback for a row tap. When the dialog reports granted, it requests the
 * permission for the list activity reached through the item listener; a false result does nothing,
 * and the tapped item is not played here.
 */
package app.ui.content;

import ui.permission.dialog.PermissionDialog;

/**
 * 权限结果回调
 *
 *
 */
public class VideoPlayCheckCallback implements PermissionDialog.PermissionCallback {

    public final VideoItemClickListener itemListener;
    public final PermissionDialog checker;

    public VideoPlayCheckCallback(VideoItemClickListener itemListener,PermissionDialog checker){
        this.itemListener=itemListener;
        this.checker=checker;
    }

    @Override
    public void onResult(boolean granted) {
        if(granted){
            checker.requestPermission(itemListener.activity);
        }
    }
}
