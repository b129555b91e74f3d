/*
 * Dialog button handler that reports an accepted permission to the callback, then closes the
 * dialog that was clicked.
 */
package ui.permission.dialog;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {
    public final PermissionDialog owner;
    public final PermissionDialog.PermissionCallback callback;

    public PositiveClickListener(PermissionDialog owner, PermissionDialog.PermissionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Only the choice is reported here; any settings screen has to be opened by the callback.
        callback.onResult(true);

        dialog.dismiss();
    }
}
