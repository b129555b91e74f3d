/*
 * Checks that SelectablePlaylistAdapter highlights the row that matches the playlist passed to its
 * constructor and leaves the other rows transparent. The selection is a separate UPlaylist
 * instance with equal fields, so the match cannot rely on object identity.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.syvitro.downloader.free.music.bean.UPlaylist;

@RunWith(RobolectricTestRunner.class)
public class SelectablePlaylistAdapterTest {

    @Test
    public void thePlaylistGivenAtConstructionIsHighlighted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<UPlaylist> playlists = new ArrayList<>(Arrays.asList(
                new UPlaylist("p1", "One", 0, 0), new UPlaylist("p2", "Two", 0, 1)));
        list.setAdapter(new SelectablePlaylistAdapter(playlists, new UPlaylist("p2", "Two", 0, 1)));
        activity.setContentView(list);
        // Running the main looper lets the RecyclerView lay out and bind its rows before the
        // backgrounds are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.TRANSPARENT, ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        // Row 1 holds p2, the selected playlist, and so gets the highlight color.
        assertEquals(Color.parseColor("#2F59D597"), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
    }
}
