/*
 * Cancel handler for RatingDialog: closes the dialog without acting on the rating.
 */
package app.dialog;

import android.view.View;

public class RatingCancelListener implements View.OnClickListener {
    public final RatingDialog dialog;

    public RatingCancelListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
