/*
 * Result handler for the permission dialog opened by FmFragment.checkAndPlay. A positive answer
 * makes the same PermissionDialog request the permission for the fragment's activity; a negative
 * one does nothing.
 */
package app.ui.library;

import ui.permission.dialog.PermissionDialog;

/**
 * permission request result callback
 */
public class PlayPermissionCallback implements PermissionDialog.PermissionCallback {

    public final FmFragment fragment;
    public final PermissionDialog checker;

    public PlayPermissionCallback(FmFragment fragment, PermissionDialog checker) {
        this.fragment = fragment;
        this.checker = checker;
    }

    @Override
    public void onResult(boolean result) {
        if (result) checker.requestPermission(this.fragment.getActivity());
    }
}
