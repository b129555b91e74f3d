/*
 * A Runnable that moves the shared floating player to x 0 and to a y computed from the
 * MainActivity's screen height. Because the height is read on each run, a later run picks up a
 * changed height.
 */
package app.ui.callbacks;

import app.player.control.DelegatingPlayerControl;
import app.ads.util.DisplayUtil;

import net.syvitro.downloader.free.music.MainActivity;

public class MainPlayerOffsetTask implements Runnable {

    public final MainActivity activity;

    public MainPlayerOffsetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // y is the screen height minus 104dp. At a density of 3 on a 1920 px screen, that gives
        // 1920 - 312 = 1608.
        DelegatingPlayerControl.getInstance().updateFloatingPosition(0, DisplayUtil.getScreenHeight(activity) - DisplayUtil.dpToPx(activity, 104.0F));
    }
}
