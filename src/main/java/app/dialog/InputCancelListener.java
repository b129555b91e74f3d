/*
 * Cancel button handler for InputDialog: it hides the keyboard, passes null to the dialog's
 * listener through onNegative when one is set, and then dismisses.
 */
package app.dialog;

import android.view.View;

public class InputCancelListener implements View.OnClickListener {
    public final InputDialog dialog;

    public InputCancelListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public void onClick(View view) {
        // Comes before dismiss(), which also clears the listener, so the callback has to run
        // first.
        this.dialog.hideKeyboard();
        if(this.dialog.listener!=null){
            this.dialog.listener.onNegative(null);
        }

        this.dialog.dismiss();
    }
}
