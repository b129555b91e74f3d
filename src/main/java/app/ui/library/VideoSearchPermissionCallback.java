/*
 * Receives the permission dialog's answer for a search-result video. A positive answer runs the
 * checker's requestPermission against the search fragment's activity; a negative one does nothing.
 */
package app.ui.library;

import ui.permission.dialog.PermissionDialog;

public class VideoSearchPermissionCallback implements PermissionDialog.PermissionCallback
{
    public final VideoSearchItemListener listener;
    public final PermissionDialog        checker;
    
    public VideoSearchPermissionCallback(VideoSearchItemListener listener, PermissionDialog checker)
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
