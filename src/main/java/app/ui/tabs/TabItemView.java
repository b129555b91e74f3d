/*
 * A centered LinearLayout holding one TextView that serves as a tab, with the theme's
 * selectableItemBackground as touch feedback. The setters return the view for chaining. Each does
 * nothing while textView is null, or when given a non-positive resource id (setTextRes, setIcon)
 * or null colors. setIconPosition only stores a value, so it must be called before setIcon to take
 * effect.
 */
package app.ui.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabItemView extends LinearLayout {
    public int iconPosition = 1;
    public TextView textView;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        TypedArray typedArray = null;
        // The attribute is resolved through the theme, and the TypedArray is recycled in finally
        // even if the lookup throws.
        try {
            typedArray = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.selectableItemBackground
            });
            setBackgroundResource(typedArray.getResourceId(0, -1));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        initView();
    }

    public final void initView() {
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        addView(this.textView, p);
    }

    public TabItemView setIconPosition(int position) {
        iconPosition = position;
        return this;
    }

    // Icon position 1 puts the icon above the text, 0 to its left.
    public TabItemView setIcon(int resId) {
        if (textView != null && resId > 0) {
            if (iconPosition == 1) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
                // setCompoundDrawables draws a drawable only within bounds already set, so the
                // bounds are set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
            } else if (iconPosition == 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
            // Runs for any position, including values other than 0 and 1, which set no drawable.
            textView.setCompoundDrawablePadding(0);
        }
        return this;
    }

    public TabItemView setTextSize(float size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
        return this;
    }

    public TabItemView setTextRes(int resId) {
        if (textView != null && resId > 0) {
            textView.setText(resId);
        }
        return this;
    }

    public TabItemView setTextColor(ColorStateList colors) {
        if (textView != null && colors != null) {
            textView.setTextColor(colors);
        }
        return this;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the children leaves textView pointing at a detached TextView, so setters called
        // afterwards update a view that is no longer shown.
        removeAllViews();
    }
}
