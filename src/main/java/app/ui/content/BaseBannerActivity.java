/*
 * Base activity that sets up the window, layout, views and keyboard listener in onCreate. Then, on
 * each onStart, it shows the floating player bar, positions it, and, when ads are enabled, loads a
 * banner into bannerContainer and either shows or requests the "full" interstitial. setContentView
 * is overridden so bindViews runs right after inflation, which lets subclasses look up views there
 * before initViews is called. Subclasses supply the layout, the view setup and the ad slot name
 * used for the banner.
 */
package app.ui.content;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ads.AdSdk;
import app.ads.base.BaseAdListener;
import app.ads.unit.AdThrottle;
import app.ads.util.DisplayUtil;
import app.common.data.AppSettings;
import app.player.control.DelegatingPlayerControl;
import ui.keyboard.KeyboardHelper;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.base.App;

/**
 * 增加banner广告的activity
 *
 */
public abstract class BaseBannerActivity extends AppCompatActivity {

    /**
     * Set by bindViews. It stays null when the layout has no bannerContainer view, and then
     * loadBanner returns without requesting a banner.
     */
    public FrameLayout bannerContainer = null;

    /**
     * Static route used by BannerAdLoader to reach attachView from outside the activity.
     */
    public static void attachBannerTo(BaseBannerActivity context, ViewGroup container, View view) {
        context.attachView(container,view);
    }

    /**
     * 显示Toast
     *
     * @param resId 内容资源ID
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTranslucentStatus();
        // This goes through the overridden setContentView, so bindViews has filled the view fields
        // before initViews runs.
        setContentView(getLayoutId());
        initViews();
        attachKeyboardListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        DelegatingPlayerControl.getInstance().showBarMode();
        updatePlayerOffset();
        try {
            // Ads run only while they are enabled. A loaded "full" interstitial is shown;
            // otherwise AdThrottle decides whether to load one.
            if(AppSettings.getInstance().isAdsEnabled()){
                loadBanner(bannerContainer);
                if(AdSdk.isInterstitialLoaded("full")){
                    AdSdk.showInterstitial("full");
                }else if(AdThrottle.shouldShowAd()) {
                    AdSdk.loadInterstitial("full",new PlayerLifecycleAdListener(this));
                }
            }
        }catch (IllegalStateException e){
            // An IllegalStateException from the ad calls is handled by initializing AdSdk with the
            // application instance. The banner and interstitial are not retried in this call.
            AdSdk.init(App.instance);
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every setContentView call, so setting a different layout later rebinds the
        // view fields too.
        bindViews();
    }

    /**
     * 子类可重写
     */
    public void bindViews() {
        try {
            // A missing view leaves null. A view of another type throws ClassCastException, which
            // is swallowed and also leaves the field null.
            bannerContainer = (FrameLayout) findViewById(R.id.bannerContainer);
        } catch (Exception e) {
            //ignored
        }
    }

    /**
     * 透明状态栏
     */
    public void enableTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS is added only on Lollipop (API 21) and later; older versions
        // keep the default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public final void attachKeyboardListener(){
        //keyboard listener for all activity
        KeyboardHelper.attach(this,new FloatingPlayerKeyboardListener(this));
    }

    public void updatePlayerOffset(){
        // x is 0 and y is the screen height minus the value DisplayUtil.dpToPx returns for 48,
        // which keeps the floating player that far above the bottom edge.
        DelegatingPlayerControl.getInstance().updateFloatingPosition(0, DisplayUtil.getScreenHeight(this)- DisplayUtil.dpToPx(this,48.0F));
    }

    public abstract String getAdSlot();

    /**
     * banner广告
     *
     * @param container 父布局
     */
    public void loadBanner(ViewGroup container) {
        if (container == null) {
            return;
        }
        // The BannerAdLoader later attaches the loaded banner to this same container. The view
        // returned now is also attached immediately.
        attachView(container,createBannerView(new BannerAdLoader(this,container)));
    }

    public final void attachView(ViewGroup container, View view){
        if (view != null){
            // A view that already has a parent must leave it before addView. All of the old
            // parent's children are removed, not just this view.
            if(view.getParent() != null){
                ((ViewGroup)view.getParent()).removeAllViews();
            }
            if(container != null){
                // Afterwards the container holds only this view.
                container.removeAllViews();
                container.addView(view);
            }
        }
    }

    public View createBannerView(BaseAdListener listener){
        // Asks AdSdk for this activity's slot banner; the listener hears when it loads.
        return AdSdk.getBannerAd(getAdSlot(),listener);
    }

    /**
     * 绑定数据
     */
    public abstract void initViews();

    /**
     * 布局文件
     *
     * @return 资源ID
     */
    public abstract int getLayoutId();

}
