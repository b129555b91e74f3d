/*
 * Binds two videos into VideoAdapter inside a real RecyclerView and checks each row's text and
 * cover. Taps on a row and on its more button must reach MusicItemClickListener with the video and
 * its position. The row of the video reported through the shared PlayerCallbackManager singleton
 * is marked as selected, so the marking follows global player events, not a call on the adapter.
 * The adapter adds a footer row after the data, so it has one more item than the list.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.control.PlayerCallbackManager;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Video;

@RunWith(RobolectricTestRunner.class)
public class VideoAdapterTest {

    @Test
    public void rowsShowVideosAndTapsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<Video> videos = new ArrayList<>();
        for (String id : new String[]{"a", "b"}) {
            Video video = new Video();
            video.id = id;
            video.title = "Song " + id;
            video.artist = "Artist " + id;
            videos.add(video);
        }
        VideoAdapter adapter = new VideoAdapter(videos);
        final List<String> calls = new ArrayList<>();
        adapter.setListener(new MusicItemClickListener<Video>() {
            @Override
            public void onItemClick(Video data, int position) {
                // Joining id and position into one string lets a single assertion check both the
                // call order and the arguments.
                calls.add("row " + data.id + position);
            }

            @Override
            public void onMusicClick(Video data, int position) {
                calls.add("more " + data.id + position);
            }
        });
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // two rows and the footer, which stays hidden while no page loads
        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, list.getChildAt(2).getVisibility());
        // Index 1 is the second video, b.
        View row = list.getChildAt(1);
        assertEquals("Song b", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Artist b", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.cover)).getDrawable());
        // rootView and more are separate click targets: the first gives "row b1", the second "more
        // b1".
        row.findViewById(R.id.rootView).performClick();
        row.findViewById(R.id.more).performClick();
        assertEquals(Arrays.asList("row b1", "more b1"), calls);

        // the playing video's row is marked until the player reports none
        PlayerCallbackManager.getInstance().dispatchVideoChanged(videos.get(0));
        // The change is delivered through the main looper, so it has to run before the row is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAt(0).findViewById(R.id.title).isSelected());
        // null means no video is playing, which clears the mark.
        PlayerCallbackManager.getInstance().dispatchVideoChanged(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.getChildAt(0).findViewById(R.id.title).isSelected());
    }
}
