/*
 * OK handler for RatingDialog: opens this app's store page when the top star (index 4) is chosen,
 * and dismisses in every case.
 */
package app.dialog;

import android.view.View;

import app.util.AppUtils;

public class RatingOkListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RatingOkListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.rating == 4) {
            AppUtils.openPlayStore(dialog.getContext(), dialog.getContext().getPackageName());
        }

        dialog.dismiss();
    }
}
