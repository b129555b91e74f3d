/*
 * Turns the checked radio button into a media type code, passes it to the dialog's listener, then
 * dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import net.syvitro.downloader.free.music.R;

public class MediaTypeOkListener implements View.OnClickListener {
    public final MediaTypeDialog dialog;

    public MediaTypeOkListener(MediaTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = dialog.radioGroup.getCheckedRadioButtonId();
        // Audio maps to 2 and video to 1, the same codes as the default playlists' mediaType. With
        // nothing checked the id is -1, and no result is sent.
        if (id == R.id.typeAudio) {
            if (dialog.listener != null)
                dialog.listener.onPositive(2);
        } else if (id == R.id.typeVideo) {
            if (dialog.listener != null)
                dialog.listener.onPositive(1);
        }

        dialog.dismiss();
    }
}
