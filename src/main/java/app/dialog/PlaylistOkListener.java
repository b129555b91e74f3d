/*
 * OK handler for PlaylistPickDialog: passes the chosen playlist to the listener, null if no row
 * was clicked, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public class PlaylistOkListener implements View.OnClickListener {
    public final PlaylistPickDialog dialog;

    public PlaylistOkListener(PlaylistPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onPositive(dialog.selected);

        dialog.dismiss();
    }
}
