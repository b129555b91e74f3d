/*
 * Base fragment that inflates its layout once and returns the same root view on later onCreateView
 * calls, so initViews runs only for the first inflation. It also offers toast helpers and moves
 * the floating player to the bottom offset using the fragment's context.
 */
package app.ui.content;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.ads.util.DisplayUtil;
import app.player.control.DelegatingPlayerControl;

/**
 * fragment base
 *
 */
public abstract class BaseBannerFragment extends Fragment {

    public View rootView;

    public void updateFragmentPlayerOffset(){
        // Same offset as BaseBannerActivity.updatePlayerOffset, but it is computed from
        // getContext(), so the fragment must be attached when this is called.
        DelegatingPlayerControl.getInstance().updateFloatingPosition(0, DisplayUtil.getScreenHeight(getContext())- DisplayUtil.dpToPx(getContext(),48.0F));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView skips both inflation and initViews, so fields set up by initViews keep
        // their earlier state.
        if(rootView == null){
            rootView =inflater.inflate(getLayoutResId(),container,false);
            initViews();
        }
        return rootView;
    }

    /**
     * 显示Toast
     *
     * @param resId 内容资源ID
     */
    public void showToastResId(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     *
     * @param text toast
     */
    public void showToastText(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 子类initView
     */
    public abstract void initViews();

    /**
     * 子类layoutId
     */
    public abstract int getLayoutResId();

}
