package app.ui.callbacks;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.AlbumContentsActivity;

public class AlbumAddTask implements Runnable {

    public final AlbumContentsCallback owner;
    public final ArrayList albums;

    public AlbumAddTask(AlbumContentsCallback owner, ArrayList albums) {
        this.owner = owner;
        this.albums = albums;
    }

    @Override
    public void run() {
        try {
            // A null or empty page skips addAll, reload and nextPage; the loading state is still
            // cleared in finally.
            if (albums != null && albums.size() > 0) {
                AlbumContentsActivity.getSongs(owner.activity).addAll(albums);

                AlbumContentsActivity.reload(owner.activity);
                AlbumContentsActivity.nextPage(owner.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AlbumContentsActivity.setLoadingState(owner.activity, false);
        }
    }
}
