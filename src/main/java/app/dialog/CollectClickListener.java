/*
 * Click handler that runs the dialog's onCollect action, then dismisses the dialog so it closes
 * after the action.
 */
package app.dialog;

import android.view.View;

public class CollectClickListener implements View.OnClickListener {
    public final MediaActionDialog dialog;

    public CollectClickListener(MediaActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCollect();
        this.dialog.dismiss();
    }
}
