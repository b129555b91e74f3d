/*
 * A global layout callback that turns changes in the decor view's visible height into keyboard
 * open or close events for the helper's listener.
 */
package ui.keyboard;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 输入法面板监听器
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardHelper helper;

    public KeyboardLayoutListener(KeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        KeyboardHelper.getDecorView(helper).getWindowVisibleDisplayFrame(rect);
        // 最新的可见高度
        int visibleHeight = rect.height();
        // 首次布局，记录初始高度
        if (helper.lastHeight == 0) {
            helper.lastHeight = visibleHeight;
            return;
        }
        // An unchanged height means there is nothing to report.
        if (helper.lastHeight == visibleHeight) {
            return;
        }
        // 旧高度足够大
        if (helper.lastHeight - visibleHeight > 200) {
            // 打开键盘
            if (KeyboardHelper.getListener(helper) != null) {
                // A drop of more than 200 px counts as the keyboard opening; for example, 1800 to
                // 1000 reports 800.
                KeyboardHelper.getListener(helper).onKeyboardOpened(helper.lastHeight - visibleHeight);
            }
            // lastHeight moves only when an event fires, and smaller changes keep the old
            // baseline. So 1800, then 1700 (ignored), then 1550 reports an opening of 250.
            helper.lastHeight = visibleHeight;
        } else if (visibleHeight - helper.lastHeight > 200) {
            // 旧高度足够小
            // 关闭键盘
            if (KeyboardHelper.getListener(helper) != null) {
                // Growth of more than 200 px is reported as the keyboard closing, with the height
                // regained.
                KeyboardHelper.getListener(helper).onKeyboardClosed(visibleHeight - helper.lastHeight);
            }
            helper.lastHeight = visibleHeight;
        }
    }
}
