/*
 * Positive button handler for ConfirmDialog: reports onPositive with a null payload, then
 * dismisses; the order matters because dismiss clears the listener.
 */
package app.dialog;

import android.view.View;

public class PositiveClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public PositiveClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        if(this.dialog.listener!=null){
            this.dialog.listener.onPositive(null);
        }
        this.dialog.dismiss();
    }
}
