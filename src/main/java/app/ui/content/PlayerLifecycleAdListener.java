package app.ui.content;

import app.ads.base.BaseAdListener;
import app.player.control.DelegatingPlayerControl;

/**
 * 广告关闭—播放继续
 *
 *
 */
public class PlayerLifecycleAdListener extends BaseAdListener {

    public final BaseBannerActivity activity;

    public PlayerLifecycleAdListener(BaseBannerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAdShow() {
        super.onAdShow();
        // The floating player is taken down and paused while the ad is on screen.
        DelegatingPlayerControl.getInstance().hideFloating();
    }

    @Override
    public void onAdClose() {
        super.onAdClose();
        // Paired with onAdShow, so the player comes back and resumes once the ad closes.
        DelegatingPlayerControl.getInstance().restoreFloating();
    }
}
