/*
 * Click handler that runs the dialog's onDownload action, then dismisses the dialog so it closes
 * after the action.
 */
package app.dialog;

import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final MediaActionDialog dialog;

    public DownloadClickListener(MediaActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onDownload();
        this.dialog.dismiss();
    }
}
