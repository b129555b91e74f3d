/*
 * Adds horizontal spacing between RecyclerView items: 8dp on both sides, converted to pixels once
 * at construction. The item at adapter position 0 instead gets a left offset of half the screen
 * width.
 */
package app.common.data;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ads.util.DisplayUtil;

import net.syvitro.downloader.free.music.base.App;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = 3 * 6;

    public ItemSpacingDecoration() {
        // Replaces the field's initial 18, so the spacing in use is always the 8dp pixel value.
        spacing = DisplayUtil.dp2px(App.instance, 8.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // the first item starts at the middle of the screen
        if (parent.getChildAdapterPosition(view) == 0){
            // On a screen 1080px wide, this left offset is 540px.
            outRect.left = DisplayUtil.getScreenWidth(App.instance)/2;
            outRect.right = spacing;
        }else {
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}
