/*
 * Watch-video button handler: passes the dialog's pending download to the listener's onPositive,
 * then dismisses; dismiss comes second because it clears the listener.
 */
package app.dialog;

import android.view.View;

public class WatchVideoClickListener implements View.OnClickListener {
    public final EncourageDialog dialog;

    public WatchVideoClickListener(EncourageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.dialog.listener!=null){
            this.dialog.listener.onPositive(this.dialog.getDownload());
        }
        this.dialog.dismiss();
    }
}
