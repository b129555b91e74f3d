/*
 * Row click handler for PlaylistPickDialog: stores the clicked playlist as the selection and has
 * the adapter highlight it. Nothing is reported until OK.
 */
package app.dialog;

import app.ui.adapter.ItemClickListener;

import net.syvitro.downloader.free.music.bean.UPlaylist;

public class PlaylistSelectListener implements ItemClickListener<UPlaylist> {
    public final PlaylistPickDialog dialog;

    public PlaylistSelectListener(PlaylistPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(UPlaylist item, int pos) {
        dialog.selected = item;
        dialog.adapter.setSelectedPlaylist(dialog.selected);
    }
}
