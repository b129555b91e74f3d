/*
 * Handles rows of LibraryFragment's playlist list. A tap opens the audio or video playlist screen
 * by media type, and the order handle starts a drag through the fragment's ItemTouchHelper. Delete
 * removes the playlist from the database and the adapter, and shifts the in-memory order keys to
 * match.
 */
package app.ui.library;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.dao.MediaDao;
import app.ui.adapter.HolderItemListener;
import net.syvitro.downloader.free.music.AudioUPlaylistActivity;
import net.syvitro.downloader.free.music.VideoUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

/**
 * library all list type list view click listener
 */
public class UPlaylistListener implements HolderItemListener<UPlaylist> {

    public final LibraryFragment fragment;

    public UPlaylistListener(LibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderClick(RecyclerView.ViewHolder holder) {
        // No drag starts when the fragment has no ItemTouchHelper.
        if (LibraryFragment.getItemTouchHelper(fragment) != null) {
            LibraryFragment.getItemTouchHelper(fragment).startDrag(holder);
        }
    }

    @Override
    public void onItemClick(UPlaylist uPlaylist, int position) {
        // media type 2 is audio, 1 is video
        if (uPlaylist.mediaType == 2) {
            Intent intent = new Intent(fragment.getContext(), AudioUPlaylistActivity.class);
            intent.putExtra("data", uPlaylist);
            fragment.getContext().startActivity(intent);
        } else if (uPlaylist.mediaType == 1) {
            Intent intent = new Intent(fragment.getContext(), VideoUPlaylistActivity.class);
            intent.putExtra("data", uPlaylist);
            fragment.getContext().startActivity(intent);
        }
    }

    @Override
    public void onDeleteClick(UPlaylist uPlaylist, int position) {
        MediaDao.getInstance().deletePlaylist(fragment.getContext(), uPlaylist);
        // The rows above the deleted key move down by one, as deletePlaylist moves them in the database.
        for (UPlaylist other : LibraryFragment.getAdapter(fragment).getItems()) {
            // Example: deleting key 2 from keys 0 to 4 turns 3 and 4 into 2 and 3, leaving 0 to 3
            // with no gap.
            if (other.orderKey > uPlaylist.orderKey) other.orderKey--;
        }

        // Removal is by object while the notification uses the given position, so the two must
        // refer to the same row.
        LibraryFragment.getAdapter(fragment).getItems().remove(uPlaylist);
        LibraryFragment.getAdapter(fragment).notifyItemRemoved(position);
    }
}
