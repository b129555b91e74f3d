/*
 * The setters store the value and call invalidate. onDraw rebuilds the oval from the current size
 * and padding on every frame, so a change of size needs no extra handling.
 */
package net.syvitro.downloader.free.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress ring: a grey track with an arc from the top, clockwise, for progress / max.
 */
public class CircleProgress extends View {

    public int max = 100;
    public int progress = 0;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp, which is 6 px at density 2. Both paints share it, so the arc lies
        // exactly on the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE0E0E0);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0xFF43A047);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The swept angle; 0 while max is not positive, at most a full circle.
     */
    public float getSweepAngle() {
        if (max <= 0) {
            return 0;
        }
        // Progress is clamped to 0..max first. With max 100, progress 25 gives 360 * 25 / 100 = 90
        // degrees, and progress 150 gives 360.
        return 360f * Math.min(Math.max(progress, 0), max) / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the padded area; with a 6 px stroke
        // on a 100 px view without padding, the oval spans 3 to 97.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, trackPaint);
        canvas.drawArc(oval, -90, getSweepAngle(), false, ringPaint);
    }
}
