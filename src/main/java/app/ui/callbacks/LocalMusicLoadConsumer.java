/*
 * Receives the loaded local music list from the RxJava chain, hides the loading view and gives the
 * list to the activity.
 */
package app.ui.callbacks;

import com.android.common.player.bean.Music;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.LocalMusicActivity;

public class LocalMusicLoadConsumer implements Consumer<ArrayList<Music>> {

    public final LocalMusicActivity activity;

    public LocalMusicLoadConsumer(LocalMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<Music> data) {
        // Any exception from updating the activity is printed and swallowed, so it does not
        // propagate out of accept.
        try {
            LocalMusicActivity.setLoading(activity, false);
            LocalMusicActivity.setMusicListFor(activity, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
