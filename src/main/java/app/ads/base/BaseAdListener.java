/*
 * Turns the AdListener open and close callbacks into the empty hooks onAdShow and onAdClose; super
 * runs first, then the hook, so subclasses override only the hooks.
 */
package app.ads.base;

import com.google.android.gms.ads.AdListener;

/**
 * The app's ad listener: the SDK's opened and closed events reach the subclasses as onAdShow and
 * onAdClose; onAdLoaded is the SDK's own.
 */
public class BaseAdListener extends AdListener {

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        onAdShow();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        onAdClose();
    }

    public void onAdShow() {
    }

    public void onAdClose() {
    }
}
