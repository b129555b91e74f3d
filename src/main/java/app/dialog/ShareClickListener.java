/*
 * Click handler that runs the dialog's onShare action, then dismisses the dialog so it closes
 * after the action.
 */
package app.dialog;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final MediaActionDialog dialog;

    public ShareClickListener(MediaActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onShare();
        this.dialog.dismiss();
    }
}
