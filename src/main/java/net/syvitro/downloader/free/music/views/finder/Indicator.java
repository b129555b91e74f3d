/*
 * Draws count dots in a row centred in the view, sized from its height, with the dot at index
 * current in a different colour. Both are plain public fields that onDraw reads. Nothing here
 * calls invalidate, so a change only shows on the next draw.
 */
package net.syvitro.downloader.free.music.views.finder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner's dots: one per page, the current one filled in the accent colour.
 */
public class Indicator extends View {

    public int count = 0;
    public int current = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the index only and does not redraw the view.
     */
    public static void setCurrent(Indicator indicator, int current) {
        indicator.current = current;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of a quarter of the height makes each dot half as tall as the view. Centres sit
        // four radii apart, which leaves a gap of two radii between dots.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Example: width 200, height 40, count 3 gives radius 10, step 40 and x = (200 - 80) / 2 =
        // 60, so the centres are at 60, 100 and 140. A count of 0 draws nothing.
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // If current lies outside 0..count-1, every dot is white.
            paint.setColor(i == current ? 0xFFFF4081 : 0xFFFFFFFF);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
