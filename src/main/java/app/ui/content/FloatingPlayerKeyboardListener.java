/*
 * Keeps the shared floating player clear of the soft keyboard for one BaseBannerActivity: it is
 * hidden while the keyboard is open and restored afterwards. The reported keyboard height is
 * ignored in both directions.
 */
package app.ui.content;

import app.player.control.DelegatingPlayerControl;
import ui.keyboard.KeyboardHelper;

/**
 * 键盘打开关闭处理
 *
 *
 */
public class FloatingPlayerKeyboardListener implements KeyboardHelper.KeyboardListener {

    /**
     * The activity whose player offset is recomputed each time the keyboard closes.
     */
    public final BaseBannerActivity activity;
    public FloatingPlayerKeyboardListener(BaseBannerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onKeyboardClosed(int keyboardHeight) {
        // On close, bring the floating player back, then recompute its offset from the screen height.
        DelegatingPlayerControl.getInstance().restoreFloating();
        activity.updatePlayerOffset();
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        // Opening the keyboard hides and pauses the player.
        DelegatingPlayerControl.getInstance().hideFloating();
    }
}
