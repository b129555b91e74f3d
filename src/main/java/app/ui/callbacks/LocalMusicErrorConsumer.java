package app.ui.callbacks;

import io.reactivex.functions.Consumer;

import net.syvitro.downloader.free.music.LocalMusicActivity;

public class LocalMusicErrorConsumer implements Consumer<Throwable> {

    public final LocalMusicActivity activity;

    public LocalMusicErrorConsumer(LocalMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * The throwable is printed and the loading view hidden; the list stays as it was.
     */
    @Override
    public void accept(Throwable thr) {
        thr.printStackTrace();
        LocalMusicActivity.setLoading(activity, false);
    }
}
