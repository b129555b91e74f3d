/*
 * Checks that KeyboardHelper turns a shrinking and then restored visible window height into
 * exactly one open event and one close event for its listener.
 */
package ui.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHelperTest {

    @Test
    public void reportsKeyboardOpenAndClose() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is a one-element array so that the overriding view below can read the height each
        // loop step writes, which a final local int could not do.
        final int[] visibleHeight = {1800};
        final List<String> events = new ArrayList<>();
        KeyboardHelper helper = new KeyboardHelper(activity);
        helper.setListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardOpened(int height) {
                events.add("open " + height);
            }

            @Override
            public void onKeyboardClosed(int height) {
                events.add("close " + height);
            }
        });
        // the window's visible frame, as the window manager would report it
        helper.decorView = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 1080, visibleHeight[0]);
            }
        };
        // The first 1800 is the full height and gives no event. 1000 hides 800 and must report an
        // open. 1100 hides 700 while the keyboard is open and must report nothing. The last 1800
        // must report a close.
        for (int height : new int[]{1800, 1000, 1100, 1800}) {
            visibleHeight[0] = height;
            // Each call runs one global-layout pass on the activity's own decor view. The helper
            // must therefore listen there while reading the frame from the view placed in its
            // decorView field.
            activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        }
        // The close carries 800, not the 700 hidden on the step before it, so the helper must
        // report a height kept from the opening rather than the last difference.
        assertEquals(Arrays.asList("open 800", "close 800"), events);
    }
}
