package app.ui.callbacks;

import io.reactivex.functions.Consumer;

import net.syvitro.downloader.free.music.LocalMusicActivity;

public class LocalMusicErrorConsumer implements Consumer<Throwable> {

    public final LocalMusicActivity activity;

    public LocalMusicErrorConsumer(LocalMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * The throwable is accepted and nothing else is done with it.
     */
    @Override
    public void accept(Throwable thr) {
    }
}
