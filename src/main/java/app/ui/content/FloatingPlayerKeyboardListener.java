package app.ui.content;

import app.player.control.DelegatingPlayerControl;
import ui.keyboard.KeyboardHelper;

/**
 * 键盘打开关闭处理
 *
 *
 */
public class FloatingPlayerKeyboardListener implements KeyboardHelper.KeyboardListener {

    public final BaseBannerActivity activity;
    public FloatingPlayerKeyboardListener(BaseBannerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onKeyboardClosed(int keyboardHeight) {
        // On close, the floating player comes back, with its offset recomputed from the screen height.
        DelegatingPlayerControl.getInstance().detachFloating();
        activity.updatePlayerOffset();
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        // Opening the keyboard takes the floating player down.
        DelegatingPlayerControl.getInstance().onResume();
    }
}
