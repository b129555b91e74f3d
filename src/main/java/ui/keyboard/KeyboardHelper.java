/*
 * Detects the soft keyboard opening and closing by watching global layout changes of an activity's
 * decor view. The constructor registers a KeyboardLayoutListener on the view tree. That listener
 * compares the visible display height with lastHeight and reports large changes to the
 * KeyboardListener set afterwards. Until setListener is called, height changes are still tracked
 * but not reported.
 */
package ui.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 输入法面板伸出帮助类
 */

public class KeyboardHelper {

    /**
     * Decor view of the activity
     */
    public View decorView;

    /**
     * 监听器
     */
    public KeyboardListener listener;

    /**
     * 上次记录的视图显示区域高度
     */
    public int lastHeight;

    /**
     * 输入法面板监听器
     */
    public interface KeyboardListener {
        /**
         * 打开时输入法伸出的高度
         *
         * @param height
         */
        void onKeyboardOpened(int height);


        /**
         * 关闭时输入法回退的高度
         *
         * @param height
         */
        void onKeyboardClosed(int height);
    }

    /**
     * Registration happens before any listener exists, so layout passes that come first only
     * update lastHeight.
     */
    public KeyboardHelper(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        ViewTreeObserver treeObserver = this.decorView.getViewTreeObserver();
        KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(this);
        treeObserver.addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    public static View getDecorView(KeyboardHelper helper) {
        return helper.decorView;
    }

    public static KeyboardListener getListener(KeyboardHelper helper) {
        return helper.listener;
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The helper is not returned, so callers keep no handle with which to change the listener or
     * unregister it later.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHelper(activity).setListener(listener);
    }
}
