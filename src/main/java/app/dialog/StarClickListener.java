/*
 * Click handler for one star in RatingDialog: records the star's index as the rating and selects
 * every star up to it.
 */
package app.dialog;

import android.view.View;

import app.util.AppUtils;

public class StarClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final int star;

    public StarClickListener(RatingDialog dialog, int star) {
        this.dialog = dialog;
        this.star = star;
    }

    @Override
    public void onClick(View v) {
        dialog.rating = star;
        for (int i = 0; i < 5; i++) {
            // For star 2, stars 0 to 2 become selected and stars 3 and 4 are cleared.
            if (i <= star) {
                if (dialog.stars[i] != null)
                    dialog.stars[i].setSelected(true);
            } else {
                if (dialog.stars[i] != null)
                    dialog.stars[i].setSelected(false);
            }
        }

        // Choosing the top star opens the store page at once and closes the dialog without waiting
        // for OK.
        if (dialog.rating == 4) {
            AppUtils.openPlayStore(dialog.getContext(), dialog.getContext().getPackageName());
            dialog.dismiss();
        }
    }
}
