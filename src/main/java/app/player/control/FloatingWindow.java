/*
 * Manages one overlay window for a view through the system WindowManager. attach builds a single
 * LayoutParams on first use and adds the view. The layout methods then rewrite fields of that same
 * LayoutParams and push them with updateViewLayout, so each layout starts from whatever the
 * previous one left. Layout and move calls do nothing unless attach has succeeded, and detach
 * clears the attached flag.
 */
package app.player.control;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.ads.util.DisplayUtil;

public class FloatingWindow {
    public WindowManager windowManager = null;
    public WindowManager.LayoutParams layoutParams = null;
    /**
     * Set only after addView succeeds and cleared by detach. It guards every layout and move call.
     */
    public boolean attached = false;

    public FloatingWindow(){
    }

    /**
     * Builds full-screen overlay parameters that are not focusable and not touch-modal, so touches
     * outside the view pass to windows behind it. The window type is TYPE_APPLICATION_OVERLAY from
     * Android O onward and TYPE_SYSTEM_ALERT below it.
     */
    public final void initLayoutParams(Context context){
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        int windowType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.screenBrightness = 1.0f;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.type = windowType;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        windowManager.getDefaultDisplay().getRotation();
    }

    public void layoutBottom(Context context, View view) {
        if (!isAttached() || view == null || layoutParams == null) return;
        layoutParams.x = 0;
        // Places a strip 104 dp above the bottom edge. For example, with a screen height of 1920
        // and dp2px giving 312 for 104, y is 1920 - 312 = 1608.
        layoutParams.y = DisplayUtil.getScreenHeight( context) - DisplayUtil.dp2px(view.getContext(), 104);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtil.dp2px(view.getContext(), 48);
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.screenBrightness = 1.0f;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public void layoutLocked(View view) {
        if (!isAttached() || view == null || layoutParams == null) return;
        // Offsets the window by 200 on each axis while keeping MATCH_PARENT size, and dims
        // brightness to 0.1.
        layoutParams.x = 200;
        layoutParams.y = 200;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.screenBrightness = 0.1f;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public void layoutFullScreen(View view) {
        if (!isAttached() || view == null || layoutParams == null) return;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.screenBrightness = 1.0f;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public void layoutSensor(View view) {
        if (!isAttached() || view == null || layoutParams == null) return;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Differs from layoutFullScreen only in letting the sensor choose orientation instead of
        // forcing portrait.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        layoutParams.screenBrightness = 1.0f;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public boolean isAttached(){
        return attached;
    }

    public void attach(Context context, View view){
        try {
            // Parameters are built only on the first attach. Later attaches reuse whatever fields
            // the last layout call set.
            if (windowManager == null || layoutParams == null)
                initLayoutParams(context);
            windowManager.addView(view, layoutParams);
            attached = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void detach(View view){
        try {
            if (windowManager != null)
                windowManager.removeView(view);
            // The flag is cleared even when no WindowManager exists. If removeView throws
            // IllegalArgumentException, the flag keeps its old value.
            attached = false;
        }catch (java.lang.IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    public void moveTo(View view, int x, int y){
        if (!isAttached() || view == null || layoutParams == null) return;
        // Only x and y change. Size, orientation and brightness stay as the last layout set them.
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(view, layoutParams);
    }

}
