package app.ui.library;

import ui.permission.dialog.PermissionDialog;

/**
 * On confirmation, calls requestPermission on the same dialog. A refusal does nothing.
 */
public class NetworkConfirmCallback implements PermissionDialog.PermissionCallback {

    public final VideoAdapterListener owner;

    public final PermissionDialog player;

    public NetworkConfirmCallback(VideoAdapterListener owner, PermissionDialog player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            player.requestPermission(owner.owner.getActivity());
        }
    }
}
