/*
 * Tests the paging and floating-player hooks of BaseVideoListActivity through PagedActivity, a
 * subclass whose bindData only counts requests, so the test decides when each page arrives. A page
 * is delivered by appending to the video list and then calling reload and nextPage, in that order.
 * The second test puts a recording proxy behind DelegatingPlayerControl to capture every call that
 * the activity and its keyboard and ad listeners make on the player.
 */
package app.ui.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.util.DisplayUtil;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerControl;
import net.syvitro.downloader.free.music.bean.Video;

@RunWith(RobolectricTestRunner.class)
public class BaseVideoListActivityTest {

    /** A list screen whose page requests are counted; the test delivers each page. */
    public static class PagedActivity extends BaseVideoListActivity<Object> {
        /**
         * Number of bindData calls; setup makes the first one.
         */
        int requests;

        @Override
        public void bindHeader() {
        }

        @Override
        public void bindFooter() {
        }

        @Override
        public void bindData() {
            requests++;
        }

        /**
         * Builds count videos with ids such as "1-0" and "1-1" from the current page number,
         * appends them, refreshes the list and advances page. nextPage comes last because the ids
         * read page.
         */
        void deliverPage(int count) {
            ArrayList<Video> page = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Video video = new Video();
                video.id = this.page + "-" + i;
                video.title = video.id;
                page.add(video);
            }
            getVideos(this).addAll(page);
            reload(this);
            nextPage(this);
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageWithTheFooterShown() {
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        assertEquals(1, activity.requests);
        activity.deliverPage(activity.pageSize);
        shadowOf(Looper.getMainLooper()).idle();

        // A large scroll reaches the end of the list, which triggers the second request and shows
        // the footer while it loads.
        activity.videoList.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.requests);
        int footer = activity.adapter.getItemCount() - 1;
        assertEquals(View.VISIBLE,
                activity.videoList.findViewHolderForAdapterPosition(footer).itemView.getVisibility());

        activity.deliverPage(activity.pageSize);
        shadowOf(Looper.getMainLooper()).idle();
        // Two full pages of pageSize rows plus the footer row give 2 × pageSize + 1 items.
        assertEquals(2 * activity.pageSize + 1, activity.adapter.getItemCount());
        // page starts at 1 and goes up once per delivery, so after two deliveries it is 3.
        assertEquals(3, activity.page);
        assertEquals(2, activity.adapter.loadState);
    }

    @Test
    public void floatingPlayerIsPlacedOnStartAndStepsAsideForKeyboardAndAds() {
        final List<String> calls = new ArrayList<>();
        DelegatingPlayerControl.getInstance().setTarget((PlayerControl) Proxy.newProxyInstance(
                PlayerControl.class.getClassLoader(), new Class<?>[]{PlayerControl.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        // The floating player is placed at x 0 and at y equal to the screen height minus 48 dp;
        // for example a 1920 px screen at density 3 gives 1920 − 144 = 1776.
        String place = "updateFloatingPosition[0, "
                + (DisplayUtil.getScreenHeight(activity) - DisplayUtil.dpToPx(activity, 48)) + "]";
        assertEquals(Arrays.asList("showBarMode", place), calls);

        calls.clear();
        // Opening the keyboard hides the floating window; closing it restores the window and
        // places it again at the same spot. An ad opening and closing hides and restores the
        // window without placing it again.
        new FloatingPlayerKeyboardListener(activity).onKeyboardOpened(800);
        new FloatingPlayerKeyboardListener(activity).onKeyboardClosed(800);
        new PlayerLifecycleAdListener(activity).onAdOpened();
        new PlayerLifecycleAdListener(activity).onAdClosed();
        // Clears the target so that later player calls are not recorded into this list.
        DelegatingPlayerControl.getInstance().setTarget(null);
        // hideFloating takes the floating window down, restoreFloating brings it back
        assertEquals(Arrays.asList("hideFloating", "restoreFloating", place, "hideFloating", "restoreFloating"), calls);
    }
}
