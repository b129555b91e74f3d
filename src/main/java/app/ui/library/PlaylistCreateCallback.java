/*
 * Creates a user playlist from the name typed into the InputDialog. An empty name only shows a
 * toast. Otherwise MediaDao stores the playlist with the media type from PlaylistAddListener, and
 * the new playlist is placed at the top of LibraryFragment's list.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

import app.dao.MediaDao;
import app.dialog.ResultCallback;
import app.util.AppUtils;

/**
 * playlist create event callback
 */
public class PlaylistCreateCallback implements ResultCallback<String> {

    public final PlaylistAddListener parent;
    public final Integer mediaType;

    public PlaylistCreateCallback(PlaylistAddListener parent, Integer mediaType) {
        this.parent = parent;
        this.mediaType = mediaType;
    }

    @Override
    public void onPositive(String name) {
        if (AppUtils.isEmpty(name)) {
            LibraryFragment.showToast(parent.fragment, R.string.contentNull);
            return;
        }

        try {
            UPlaylist playlist = MediaDao.getInstance().addPlaylist(parent.fragment.getContext(), name, mediaType.intValue());
            // Inserting at index 0 and notifying position 0 keeps the adapter's items and the
            // RecyclerView in step. A null media type or adapter, or an index error, is logged
            // instead.
            LibraryFragment.getAdapter(parent.fragment).getItems().add(0, playlist);
            LibraryFragment.getAdapter(parent.fragment).notifyItemInserted(0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNegative(String name) {

    }
}
