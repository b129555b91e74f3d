package app.ads.unit;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.core.util.DisplayUtil;
import app.ads.core.util.Logger;
import d.g.b.b.a.b_2;
import d.g.b.b.a.a.e_2;

public class BannerAd {

    public e_2 adView = null;

    /**
     * Clears every child of the parent, not only this view, then detaches the listener before
     * releasing.
     */
    public void destroy() {
        if (adView != null) {
            if (adView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                viewGroup.removeAllViews();
            }
            adView.setAdListener(null);
            adView.a();
        }
        adView = null;
    }

    public e_2 getAdView() {
        return adView;
    }

    /**
     * adId must not be null; an empty id or a null context loads nothing.
     */
    public void load(Context activity, String adId, b_2 listener) {

        if (activity == null) {
            Logger.log("banner init error context=" + activity);
            return;
        }

        if (adId.equals("")) {
            return;
        }

        // Keeps the existing view when its b() reports true.
        if (adView != null && adView.b()) {
            return;
        }

        adView = new e_2(activity);
        int dp = DisplayUtil.getScreenWidth(activity);
        // Width is the screen width converted to dp; height is fixed at 50.
        int adWidth = DisplayUtil.pxToDp(activity, dp);
        d.g.b.b.a.e_2 adSize = new d.g.b.b.a.e_2(adWidth, 50);
        adView.setAdSizes(adSize);

        adView.setAdUnitId(adId);
        if (adView.getAdListener() == null && null != listener) {
            adView.setAdListener(listener);
        }

        adView.a(new d.g.b.b.a.a.d_2.a_2()
                .a("39D9120DC4380D2BBA660A3CBA8C7595")
                .a());
    }
}
