/*
 * OK handler for InputDialog: hides the keyboard, hands the typed text to the listener if one is
 * set, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public class InputOkListener implements View.OnClickListener{
    public final InputDialog dialog;

    public InputOkListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.hideKeyboard();

        // callback listener if any
        if (dialog.listener!=null){
            dialog.listener.onPositive(dialog.input.getText().toString());
        }
        dialog.dismiss();
    }
}
