/*
 * Shrinks and fades pages as they move away from the centre, pivoting each page on the edge that
 * faces the current page.
 */
package ui.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 收缩动画效果
 */

public class ShrinkPageTransformer implements ViewPager.PageTransformer {

    public final float scaleFactor = 0.8f;
    public final float alphaFactor = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float factor = position < 0 ? (1f - scaleFactor) : (scaleFactor - 1f);
        // Scale falls linearly from 1 at position 0 to 0.8 at -1 or +1; for example, position 0.5
        // gives 1 + (-0.2 × 0.5) = 0.9.
        float scale = 1f + factor * position;

        float alphaFac = position < 0 ? (1f - alphaFactor) : (alphaFactor - 1f);
        float alpha = 1f + alphaFac * position;
        if (position < 0) {
            // Pages on the left pivot on their right edge, and pages on the right pivot on their
            // left, so both shrink toward the current page.
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Alpha goes from 1 to 0.5 over the same range. Beyond ±2 the raw value turns negative,
        // and abs flips it back, so position 3 gives 0.5.
        page.setAlpha(Math.abs(alpha));
    }

}
