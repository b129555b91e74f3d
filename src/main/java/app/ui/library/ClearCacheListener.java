/*
 * Confirm-dialog callback: a positive answer empties the cache through CacheManager and then has
 * the owning SettingsFragment show the new size, while a negative answer does nothing.
 */
package app.ui.library;

import app.dialog.ResultCallback;
import app.res.cache.CacheManager;

public class ClearCacheListener implements ResultCallback {
    public final SettingsFragment settingsFragment;

    public ClearCacheListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onPositive(Object result) {
        CacheManager.clearCache();
        settingsFragment.updateCacheSize();
    }

    @Override
    public void onNegative(Object result) {

    }
}
