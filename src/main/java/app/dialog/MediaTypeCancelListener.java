/*
 * Click handler that keeps a reference to a MediaTypeDialog and, on any click, only dismisses it.
 */
package app.dialog;

import android.view.View;

/**
 * Closes the media type dialog without calling the listener.
 */
public class MediaTypeCancelListener implements View.OnClickListener {
    public final MediaTypeDialog dialog;

    public MediaTypeCancelListener(MediaTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
