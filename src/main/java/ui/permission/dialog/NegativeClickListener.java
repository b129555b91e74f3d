/*
 * Dialog button handler that reports a refused permission to the callback and then closes the
 * dialog that was clicked.
 */
package ui.permission.dialog;

import android.content.DialogInterface;

public class NegativeClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialog owner;
    public final PermissionDialog.PermissionCallback callback;

    public NegativeClickListener(PermissionDialog owner, PermissionDialog.PermissionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onClick(DialogInterface dialog, int i) {

        // The callback runs before dismiss, so it still sees the dialog open.
        callback.onResult(false);

        dialog.dismiss();
    }
}
