/*
 * Receives the video action dialog's result for one video. Choice 1 opens a playlist picker of
 * type 1 that includes system lists, and the pick goes to VideoPlaylistCallback. Dismissing the
 * dialog recomputes the fragment's player offset.
 */
package app.ui.library;

import net.syvitro.downloader.free.music.bean.Video;
import app.dialog.DismissCallback;
import app.dialog.PlaylistPickDialog;

public class VideoMenuCallback implements DismissCallback<Integer>
{
    public final VideoListFragment fragment;
    public final Video             video;
    
    public VideoMenuCallback(VideoListFragment fragment, Video video)
    {
        this.fragment = fragment;
        this.video = video;
    }
    
    @Override
    public void onDismiss()
    {
        VideoListFragment.updatePlayerOffset(fragment);
    }
    
    @Override
    public void onNegative(Integer object) { }
    
    @Override
    public void onPositive(Integer object)
    {
        switch (object)
        {
            case 1:
                PlaylistPickDialog pickDialog = new PlaylistPickDialog(fragment.getActivity());
                // Type 1 matches the type VideoNameCallback passes to addPlaylist, so the picker
                // and newly named playlists use the same type.
                pickDialog.setType(1);
                pickDialog.setIncludeSystem(true);
                pickDialog.setListener(new VideoPlaylistCallback(this));
                pickDialog.show();
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }
}
