/*
 * Shows a delete icon in a system overlay window at a given screen position and removes it again.
 * The window manager and layout params are created on the first showView and then reused. The
 * attached flag keeps the icon from being added twice. Both showView and removeView log their
 * failures instead of throwing.
 */
package app.player.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import net.syvitro.downloader.free.music.R;

public class DeleteOverlayWindow {

    /**
     * Created once on first request and reused afterwards, so every show adds this same view.
     */
    public ImageView deleteIcon = null;

    public WindowManager windowManager = null;
    public WindowManager.LayoutParams layoutParams = null;
    /**
     * True between a successful addView and a later removeView.
     */
    public boolean attached = false;

    public ImageView getDeleteIcon(Context context) {
        if (deleteIcon == null) {
            deleteIcon = new ImageView(context);
            deleteIcon.setImageResource(R.mipmap.ic_video_delete);
        }

        return deleteIcon;
    }

    public final void initLayoutParams(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.packageName = context.getPackageName();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable, so key input stays with the window below. Not touch modal, so touches
        // outside the icon reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays, while earlier
        // versions use TYPE_PHONE.
        int overlayType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;

        layoutParams.type = overlayType;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 0;

        windowManager.getDefaultDisplay().getRotation();
    }

    public void removeView() {
        try {
            // The attached flag is cleared even when the manager was never created. If removal
            // throws, the flag keeps its old value.
            if (windowManager != null)
                windowManager.removeView(deleteIcon);

            attached = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void showView(Context context, int x, int y) {
        try {
            // A second call while shown returns here without moving the icon, so its x and y are
            // ignored. Moving the icon needs removeView first.
            if (attached) {
                return;
            }

            if (windowManager == null) {
                initLayoutParams(context);
            }

            // The shared params get the new position before the view is added.
            layoutParams.x = x;
            layoutParams.y = y;
            windowManager.addView(this.getDeleteIcon(context), layoutParams);
            attached = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
