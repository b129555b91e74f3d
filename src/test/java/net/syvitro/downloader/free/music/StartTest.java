/*
 * Checks the start-up path against the back-end stub. The cases are the splash-to-main launch with
 * its tabs, loaded charts and started services; a launch with the back end unreachable; a denied
 * permission; a forced update; the rating prompt's launch count; and switching pages by swipe and
 * tab tap. Each test begins and ends with the stub as proxy and an emptied connection pool, so a
 * port set by proxyTo never leaks into the next test.
 */
package net.syvitro.downloader.free.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.data.AppSettings;
import app.data.config.Config;
import app.dialog.ForceUpdateDialog;
import app.dialog.RatingDialog;
import app.net.HttpClient;
import app.ui.tabs.TabItemView;
import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() throws Exception {
        // Re-points the proxy at the stub and clears charts a previous test may have loaded, so
        // assertions on charts reflect this launch only.
        BackendStub.startAsProxy();
        // Pooled connections still lead to the old proxy port, so they are evicted whenever the
        // port changes.
        HttpClient.getInstance().getClient().connectionPool().evictAll();
        Config.getInstance().setCharts(null);
    }

    @After
    public void restore() throws Exception {
        // The same reset runs after each test, undoing any proxyTo.
        backend();
    }

    static void proxyTo(int port) {
        // Only the port changes; the proxy host stays as the stub set it.
        System.setProperty("http.proxyPort", String.valueOf(port));
        HttpClient.getInstance().getClient().connectionPool().evictAll();
    }

    @Test
    public void launchLoadsTheBackEndAndOpensTheFiveTabs() throws Exception {
        List<Activity> shown = StartApp.launch(true, 30000);
        // The splash must have finished and handed over to main, with no activity in between.
        assertEquals("SplashActivity (finished) -> MainActivity", StartApp.names(shown));
        MainActivity main = (MainActivity) shown.get(1);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < main.tabBar.getChildCount(); i++) {
            tabs.append(((TabItemView) main.tabBar.getChildAt(i)).textView.getText()).append(' ');
        }
        // Each label is followed by a space, in tab order.
        assertEquals("FM Music Finder Search Me ", tabs.toString());
        assertEquals(5, main.viewPager.getAdapter().getCount());
        assertNotNull(Config.getInstance().getCharts());
        assertEquals("2", AppSettings.getInstance().getMediaType());
        List<String> services = new ArrayList<>();
        // Drains Robolectric's queue of started services; only membership is checked, not order.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getShortClassName());
        }
        assertTrue(services.toString(), services.contains(".player.VideoPlayerService"));
        assertTrue(services.toString(), services.contains(".audio.BridgeService"));
        assertTrue(services.toString(), services.contains("com.android.common.player.audio.AudioPlayerService"));
    }

    @Test
    public void withTheBackEndDownTheSplashStillOpensMain() throws Exception {
        // Binding port 0 picks a free port; closing it leaves a port where connections are
        // refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        proxyTo(closed.getLocalPort());
        List<Activity> shown = StartApp.launch(true, 30000);
        assertEquals("SplashActivity (finished) -> MainActivity", StartApp.names(shown));
        // Charts stay null because the Before cleared them and nothing loaded.
        assertNull(Config.getInstance().getCharts());
    }

    @Test
    public void aDeniedPermissionKeepsTheSplash() throws Exception {
        List<Activity> shown = StartApp.launch(false, 30000);
        // With the permission denied, no second activity starts within the 30 s.
        assertEquals("SplashActivity", StartApp.names(shown));
    }

    @Test
    public void aForcedUpdateShowsTheDialogAndStays() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Every path answers with this JSON, led by a NUL character and Base64-encoded as a
            // whole.
            String json = "\0{\"forced_up\":1,\"forced_desc\":\"Please update\",\"forced_package\":\"a.b\"}";
            byte[] body = Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
            // The content length is that of the encoded body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            proxyTo(server.getAddress().getPort());
            List<Activity> shown = StartApp.launch(true, 30000);
            // A forced update keeps the splash in front instead of moving on to main.
            assertEquals("SplashActivity", StartApp.names(shown));
            ForceUpdateDialog dialog = (ForceUpdateDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("a.b", dialog.getAppPackage());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void onlyTheSecondLaunchAsksForARating() {
        for (int launch = 1; launch <= 3; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            // getShownDialogs counts over the whole test: 0 after launch 1, 1 after launch 2,
            // still 1 after launch 3, so only launch 2 showed a dialog.
            assertEquals("launch " + launch, launch == 1 ? 0 : 1, ShadowDialog.getShownDialogs().size());
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void tabTapsAndSwipesSwitchThePages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A swipe to the left along the page's bottom edge (the FM page's covers swipe themselves).
        float y = main.viewPager.getHeight() - 2f, x = main.viewPager.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            // Six events 10 ms apart, the last an up. With a 700-pixel width, x starts at 630 and
            // each step moves 90 pixels left, ending at 90.
            main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x - i * x / 7, y, 0));
        }
        // One swipe moves one page, and the tab bar's selection follows the pager.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(main.tabBar.getChildAt(1).isSelected());
        // A tap jumps straight to page 3 and takes the selection off tab 1.
        main.tabBar.getChildAt(3).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(main.tabBar.getChildAt(3).isSelected());
        assertFalse(main.tabBar.getChildAt(1).isSelected());
    }
}
