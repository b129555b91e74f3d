/*
 * Drag rules for the unlock view. Only its first child can be dragged, and it follows vertical
 * drags without clamping. It reports an unlock at a third of the view's height, and on release its
 * layout params are reset.
 */
package app.player.overlay;

import android.support.v4.widget.ViewDragHelper;

import android.view.View;
import android.widget.FrameLayout;

import net.syvitro.downloader.free.music.player.window.UnlockView;

public class UnlockDragCallback extends ViewDragHelper.Callback {

    public final UnlockView unlockView;

    public UnlockDragCallback(UnlockView unlockView) {
        this.unlockView = unlockView;
    }

    // Only the first child can be dragged.
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == unlockView.getChildAt(0);
    }

    // Unlocks once the child is dragged past a third of the range.
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // For example, in a view 900px high the listener fires at top 300 and again on every later
        // move at or beyond it.
        if (top >= UnlockView.getHeight(unlockView) / 3 && UnlockView.getListener(unlockView) != null) {
            UnlockView.getListener(unlockView).onUnlock();
        }

        // Returning top unchanged lets the child follow the finger vertically.
        return top;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // Replacing the layout params requests a new layout, which puts the child back in its
        // full-size place.
        releasedChild.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
