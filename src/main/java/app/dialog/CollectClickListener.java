package app.dialog;

import android.view.View;

/**
 * Runs the subclass's collect action, then closes the sheet.
 */
public class CollectClickListener implements View.OnClickListener {
    public final VideoActionDialog2 dialog;

    public CollectClickListener( VideoActionDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCollect();
        this.dialog.dismiss();
    }
}
