/*
 * Handles the create-playlist row of a PlaylistPickDialog: it reports onNegative with null to the
 * listener, if set, then closes the dialog.
 */
package app.dialog;

import android.view.View;

public class CreatePlaylistListener implements View.OnClickListener{
    public final PlaylistPickDialog dialog;

    public CreatePlaylistListener(PlaylistPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onNegative(null);
        dialog.dismiss();
    }
}
