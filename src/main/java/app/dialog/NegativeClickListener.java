/*
 * Negative button handler for ConfirmDialog: reports onNegative with a null payload, then
 * dismisses; the order matters because dismiss clears the listener.
 */
package app.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public NegativeClickListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        if(this.dialog.listener!=null){
            this.dialog.listener.onNegative(null);
        }
        this.dialog.dismiss();
    }
}
