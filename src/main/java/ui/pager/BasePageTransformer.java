package ui.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager Page transformation capable to support adjacent and stacked effects
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * The base reset runs first, so transformItem and transformExtra start from neutral values on
     * each call, and transformExtra can override both.
     */
    @Override
    public void transformPage(View page, float position) {
        applyBaseTransform(page, position);
        transformItem(page, position);
        transformExtra(page, position);
    }

    /**
     * Applies the specific transformation
     * @param position The position of the View relative to the current viewport. Ranging from -1.0 to 1.0
     */
    public abstract void transformItem(final View view, final float position);

    /**
     * Invoked after {@link #transformItem(View, float)}.
     * You can provide extra transformations that apply to all the concrete custom subclasses.
     */
    public void transformExtra(final View view, final float position) {}

    /**
     * @return true if no horizontal parallax should be applied by default to the View, false otherwise
     */
    public boolean isStaticTranslation() {
        return false;
    }

    /**
     * @return true if alpha fading should be applied, false otherwise
     */
    public boolean isFadeEnabled() {
        return true;
    }

    /**
     * Clears rotation, scale, pivot and translation from earlier calls, because the same page gets
     * repeated calls as it scrolls.
     */
    public void applyBaseTransform(final View view, final float position) {
        final float width = view.getWidth();

        // Remove any previous transformations
        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);
        // Offsetting by -width * position cancels the pager's scroll and keeps the page in place.
        // For example, width 1080 at position 0.5 gives -540.
        view.setTranslationX(isStaticTranslation() ? 0F : -width * position);

        if (isFadeEnabled()) {
            // Pages at or beyond ±1 are hidden, and pages in between stay fully opaque.
            view.setAlpha(position <= -1F || position >= 1F ? 0F : 1F);
        } else {
            view.setAlpha(1F);
        }
    }
}
