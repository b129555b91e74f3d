/*
 * Receives the permission dialog's answer after a video tap. A positive answer runs the checker's
 * requestPermission for the fragment's activity; a negative answer does nothing.
 */
package app.ui.library;

import ui.permission.dialog.PermissionDialog;

public class VideoPermissionCallback implements PermissionDialog.PermissionCallback
{
    public final VideoItemListener listener;
    public final PermissionDialog  checker;
    
    public VideoPermissionCallback(VideoItemListener listener, PermissionDialog checker)
    {
        this.listener = listener;
        this.checker = checker;
    }
    
    @Override
    public void onResult(boolean result)
    {
        if (result) checker.requestPermission(listener.fragment.getActivity());
    }
}
