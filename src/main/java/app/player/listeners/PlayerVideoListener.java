/*
 * Click handler for the player's video list. Tapping a row switches the shared player control to
 * that list position. The music action opens the video editor for the item on this listener's
 * view.
 */
package app.player.listeners;

import app.ui.adapter.MusicItemClickListener;
import app.player.control.DelegatingPlayerControl;

import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.playerView.CustomPlayerView;

public class PlayerVideoListener implements MusicItemClickListener<Video> {

    public final CustomPlayerView playerView;

    public PlayerVideoListener(CustomPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onItemClick(Video item, int position) {
        // The list position is used directly as the playback index.
        DelegatingPlayerControl.getInstance().setIndex(position);
    }

    @Override
    public void onMusicClick(Video item, int position) {
        CustomPlayerView.openVideoEditor(playerView, item);
    }
}
