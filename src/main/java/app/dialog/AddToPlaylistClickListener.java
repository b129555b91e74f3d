/*
 * Click handler that runs the dialog's onAddToPlaylist action and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public class AddToPlaylistClickListener implements View.OnClickListener {
    public final MediaActionDialog dialog;

    public AddToPlaylistClickListener(MediaActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.onAddToPlaylist();
        this.dialog.dismiss();
    }
}
