package ui.pager;

import android.view.View;

/**
 * 缩小
 */

public class ZoomOutPageTransformer extends BasePageTransformer {

    /**
     * Scales the page horizontally, pivoting on the edge nearest to the current page
     */
    @Override
    public void transformItem(View view, float position) {
        // Pivots on the edge nearest the center page. For example, position ±0.25 gives scaleX
        // 0.75.
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
