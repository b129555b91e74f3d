/*
 * Cancel handler for PlaylistPickDialog: closes the dialog without reporting any result to the
 * listener.
 */
package app.dialog;

import android.view.View;

public class PlaylistCancelListener implements View.OnClickListener {
    public final PlaylistPickDialog dialog;

    public PlaylistCancelListener(PlaylistPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
