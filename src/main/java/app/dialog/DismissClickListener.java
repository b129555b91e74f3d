/*
 * Click handler for the download dialog's positive button; it only dismisses, which also cancels
 * any running format extraction.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;

    public DismissClickListener(DownloadDialog downloadDialog) {
        this.dialog = downloadDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
