/*
 * On a positive answer in LibraryFragment's add-playlist prompt, it opens an InputDialog for the
 * name. The chosen media type goes along to PlaylistCreateCallback.
 */
package app.ui.library;

import app.dialog.InputDialog;
import app.dialog.ResultCallback;

/**
 * playlist add result callback
 */
public class PlaylistAddListener implements ResultCallback<Integer> {

    public final LibraryFragment fragment;

    public PlaylistAddListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(Integer mediaType) {
        InputDialog dialog = new InputDialog(fragment.getActivity());
        dialog.setListener(new PlaylistCreateCallback(this, mediaType));
        dialog.show();
    }

    @Override
    public void onNegative(Integer integer) {

    }
}
