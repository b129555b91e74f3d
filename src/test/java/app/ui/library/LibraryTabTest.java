package app.ui.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.StartApp;

@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest {

    @Test
    public void probe() throws Exception {
        app.common.data.AppSettings.getInstance().setRepeatEnabled(true);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        LibraryFragment tab = (LibraryFragment) main.musicFragment;
        System.out.println("PROBE audio=" + ((TextView) tab.rootView.findViewById(R.id.defaultAudioSubtitle)).getText());
        System.out.println("PROBE video=" + ((TextView) tab.rootView.findViewById(R.id.defaultVideoSubtitle)).getText());
        System.out.println("PROBE dl=" + tab.rootView.findViewById(R.id.downloadAudio).getVisibility());
        System.out.println("PROBE items=" + tab.adapter.getItems().size());
        for (int id : new int[]{R.id.localMusic, R.id.recent, R.id.downloadAudio, R.id.downloadVideo, R.id.defaultAudioSet, R.id.defaultVideoSet}) {
            tab.rootView.findViewById(id).performClick();
            System.out.println("PROBE started " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
