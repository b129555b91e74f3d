/*
 * Sends every touch into a ViewDragHelper. onInterceptTouchEvent lets the helper decide whether to
 * take gestures away from the children, and onTouchEvent always returns true so the view keeps
 * receiving the rest of each gesture. The static getHeight and getListener calls expose the view's
 * height and listener to other classes.
 */
package net.syvitro.downloader.free.music.player.window;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.player.overlay.UnlockDragCallback;

/**
 * Lock-mode slider: the first child is the handle, dragged down with ViewDragHelper; the drag
 * rules and the unlock call live in UnlockDragCallback.
 */
public class UnlockView extends FrameLayout {

    public interface UnlockListener {
        void onUnlock();
    }

    /**
     * Null until setListener is called.
     */
    public UnlockListener listener;
    /**
     * Created as a field initializer, with this view as the parent and the default sensitivity, so
     * the helper exists before any touch can arrive.
     */
    public final ViewDragHelper dragHelper = ViewDragHelper.create(this, new UnlockDragCallback(this));

    public UnlockView(Context context) {
        super(context);
    }

    public UnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getHeight(UnlockView view) {
        return view.getHeight();
    }

    public static UnlockListener getListener(UnlockView view) {
        return view.listener;
    }

    public void setListener(UnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
