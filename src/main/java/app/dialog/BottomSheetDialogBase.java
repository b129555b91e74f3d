/*
 * Base for bottom-sheet dialogs. onCreate inflates the layout a subclass names, and setContentView
 * widens the window, clears the sheet background and then calls the subclass's initViews to bind
 * views. A ResultCallback set through the chained setters receives results and is dropped on
 * dismiss.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import net.syvitro.downloader.free.music.R;

public abstract class BottomSheetDialogBase extends android.support.design.widget.BottomSheetDialog {
    /**
     * Receives the dialog's result; dismiss sets it back to null, so callers check it before use.
     */
    public ResultCallback listener = null;
    public boolean useOverlay = false;

    public BottomSheetDialogBase(Context context) {
        super(context);
    }

    public abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Goes through the overridden setContentView below, so every subclass gets the width,
        // background and initViews steps.
        setContentView(getLayoutRes());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // MATCH_PARENT width makes the sheet span the whole screen width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        try{
            // design_bottom_sheet is the support library's sheet container; making it transparent
            // lets the inflated layout's own background show. Lookup errors are printed and
            // ignored.
            FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null)
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }catch(Exception ignore){
            ignore.printStackTrace();
        }

        // useOverlay must be set before the dialog is created. From SDK 26 on, TYPE_SYSTEM_ALERT
        // is deprecated for apps and TYPE_APPLICATION_OVERLAY is used instead.
        if (useOverlay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }

        // Runs after the layout is set, so subclasses can find their views here.
        initViews();
    }

    public abstract void initViews();

    public BottomSheetDialogBase setListener(ResultCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        // The listener is cleared before dismissing, so no result reaches the caller after the
        // dialog closes.
        this.listener = null;
        super.dismiss();
    }

    public BottomSheetDialogBase setUseOverlay(boolean useOverlay) {
        this.useOverlay = useOverlay;
        return this;
    }
}
