/*
 * Common base for the app's dialogs. On create it inflates the subclass layout and sizes the
 * window to 90% of the screen width with wrapped height. It centres the window on a transparent
 * background, then lets the subclass bind its views through initViews. Callers configure it with
 * chained setters before showing it, and one ResultCallback receives the outcome.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.ads.util.DisplayUtil;

public abstract class BaseDialog extends Dialog{

    /**
     * Outcome receiver; dismiss clears it, so click handlers must call it before dismissing.
     */
    public ResultCallback  listener = null;
    /**
     * Read while the content view is set in onCreate, so set it before the dialog is first shown.
     */
    public boolean useOverlay = false;
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog setListener(ResultCallback listener){
        this.listener = listener;
        return this;
    }
    @Override
    public void dismiss() {
        this.listener = null;
        super.dismiss();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
    }

    public abstract int getLayoutRes();
    public abstract void initViews();
    @Override
    public void setContentView(int layoutResId) {
        // Must come before super.setContentView, because the window rejects feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(layoutResId);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (0.9f * DisplayUtil.getScreenWidth(getContext()));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Show the dialog above other apps when requested
        if(useOverlay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
        // Runs last so subclasses can find views in the inflated layout.
        initViews();
    }

    public BaseDialog setUseOverlay(boolean useOverlay) {
        this.useOverlay = useOverlay;
        return this;
    }
}
