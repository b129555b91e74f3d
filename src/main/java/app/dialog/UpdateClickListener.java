/*
 * Context and package are read from the dialog on each click, so every tap opens the store again
 * with the package the dialog returns at that moment.
 */
package app.dialog;

import android.view.View;

import app.util.AppUtils;

/**
 * Opens the store page for the dialog's package. It doesn't dismiss, so the dialog stays.
 */
public class UpdateClickListener implements View.OnClickListener {
    public final ForceUpdateDialog dialog;

    public UpdateClickListener(ForceUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openPlayStore(this.dialog.getContext(), this.dialog.getAppPackage());
    }
}
