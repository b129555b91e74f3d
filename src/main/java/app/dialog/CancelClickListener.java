/*
 * Click handler that only dismisses the given MediaActionDialog and runs none of its actions.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final MediaActionDialog dialog;

    public CancelClickListener(MediaActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
