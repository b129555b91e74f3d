/*
 * Starts the full playlist list screen when the playlists section's "more" control is clicked,
 * using the section view's context. No extras are passed and the clicked view is ignored.
 */
package ui.finder;

import android.content.Intent;
import android.view.View;

import net.syvitro.downloader.free.music.PlaylistsListActivity;
import net.syvitro.downloader.free.music.views.finder.FinderPlaylists;

/**
 * 歌单更多点击事件监听器
 */

public class PlaylistsMoreClickListener implements View.OnClickListener {
    public final FinderPlaylists playlists;

    public PlaylistsMoreClickListener(FinderPlaylists playlists) {
        this.playlists = playlists;
    }

    @Override
    public void onClick(View v) {
        playlists.getContext().startActivity(new Intent(playlists.getContext(), PlaylistsListActivity.class));
    }
}
