package app.dialog;

import android.view.View;

/**
 * Closes the action sheet with no action.
 */
public class CancelClickListener implements View.OnClickListener {
    public final VideoActionDialog2 dialog;

    public CancelClickListener( VideoActionDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
