package app.dialog;

import android.view.View;

/**
 * Runs the subclass's share action, then closes the sheet.
 */
public class ShareClickListener implements View.OnClickListener {
    public final VideoActionDialog2 dialog;

    public ShareClickListener( VideoActionDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onShare();
        this.dialog.dismiss();
    }
}
