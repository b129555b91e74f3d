/*
 * Settings tab that shows the timer state, the cache size and a fixed version string, and opens
 * the timer, rating, feedback and clear-cache actions on click. initViews binds the views.
 * onViewCreated fills in the cache size and version and subscribes to TimerRegistry, and
 * onDestroyView undoes that. Clearing goes through a ConfirmDialog whose ClearCacheListener calls
 * back into updateCacheSize.
 */
package app.ui.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.syvitro.downloader.free.music.FeedbackActivity;
import net.syvitro.downloader.free.music.R;

import app.dialog.ConfirmDialog;
import app.dialog.RatingDialog;
import app.dialog.TimerDialog;
import app.res.cache.CacheManager;
import app.timer.TimerRegistry;
import app.ui.content.BaseBannerFragment;
import app.util.AppUtils;

public class SettingsFragment extends BaseBannerFragment implements View.OnClickListener, TimerRegistry.TimerListener {

    public TextView timerStateView, cacheSizeView, versionView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_person;
    }

    @Override
    public void initViews() {
        timerStateView = rootView.findViewById(R.id.timerState);
        cacheSizeView = rootView.findViewById(R.id.cacheSize);
        versionView = rootView.findViewById(R.id.versionCode);


        rootView.findViewById(R.id.timer).setOnClickListener(this);
        rootView.findViewById(R.id.feedback).setOnClickListener(this);
        rootView.findViewById(R.id.clearCache).setOnClickListener(this);
        rootView.findViewById(R.id.version).setOnClickListener(this);
        rootView.findViewById(R.id.parser).setOnClickListener(this);

    }

    public final void updateCacheSize() {

        // Runs on setup, when the tab becomes visible, and after the cache is cleared, so the size
        // shown follows the cache.
        cacheSizeView.setText(CacheManager.getCacheSize());
    }

    /**
     * The version is the fixed literal "1.0.0", the same one the version click shows in a toast.
     */
    public final void setVersionText() {
        versionView.setText("1.0.0");
    }

    /**
     * remainingMillis is narrowed to int for formatting. Values up to Integer.MAX_VALUE, roughly
     * 24.8 days, pass through unchanged.
     */
    @Override
    public void onTick(long remainingMillis) {

        if (timerStateView != null)
            timerStateView.setText(AppUtils.formatDuration((int) remainingMillis));
    }

    /**
     * Shows timerOff on every state change, whether isEnabled is true or false; later ticks
     * overwrite it with the remaining time.
     */
    @Override
    public void onStateChanged(boolean isEnabled) {

        if (timerStateView != null)
            timerStateView.setText(R.string.timerOff);
    }

    @Override
    public void onDestroyView() {
        // Undoes the addListener call in onViewCreated.
        TimerRegistry.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible)
            updateCacheSize();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.timer:
                new TimerDialog(getActivity()).show();
                break;

            case R.id.parser:
                new RatingDialog(getActivity()).show();
                break;

            case R.id.feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;

            // The subtitle fills clearCacheSize with the current size. The clearing and the size
            // refresh happen only if the user confirms, inside ClearCacheListener.
            case R.id.clearCache:

                ConfirmDialog clearDialog = new ConfirmDialog(getActivity());
                clearDialog.setTitleRes(R.string.clearCache);
                clearDialog.setSubtitleVisible(true);
                clearDialog.setSubtitle(String.format(getString(R.string.clearCacheSize),
                        CacheManager.getCacheSize()));
                clearDialog.setListener(new ClearCacheListener(this));
                clearDialog.show();
                break;

            case R.id.version:
                showToastText(String.format(getString(R.string.currentVersion), "1.0.0"));
                break;


        }
    }

    /**
     * Sets the first cache and version text. The timer subscription starts here and ends in
     * onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateCacheSize();
        setVersionText();
        TimerRegistry.getInstance().addListener(this);
    }
}
