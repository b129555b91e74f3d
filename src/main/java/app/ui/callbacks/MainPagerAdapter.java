/*
 * Supplies the five pages of the main screen's pager, mapping positions 0 to 4 to FmFragment,
 * LibraryFragment, FinderFragment, SearchFragment and SettingsFragment. For each position it
 * reuses the fragment already stored on MainActivity, or creates one when none is stored, and
 * writes the result back. That way MainActivity's fields hold the instance the pager last received
 * for each page.
 */
package app.ui.callbacks;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.ui.content.BaseBannerFragment;
import app.ui.library.FinderFragment;
import app.ui.library.FmFragment;
import app.ui.library.LibraryFragment;
import app.ui.library.SearchFragment;
import app.ui.library.SettingsFragment;

import net.syvitro.downloader.free.music.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // getItem can be called again for the same position, and reusing the stored
                // fragment stops the activity from holding one instance while the pager shows
                // another.
                BaseBannerFragment fmFragment = MainActivity.getFmFragment(activity) == null
                        ? new FmFragment()
                        : MainActivity.getFmFragment(activity);
                MainActivity.setFmFragment(activity, fmFragment);
                return fmFragment;
            case 1:
                BaseBannerFragment libraryFragment = MainActivity.getMusicFragment(activity) == null
                        ? new LibraryFragment()
                        : MainActivity.getMusicFragment(activity);
                MainActivity.setMusicFragment(activity, libraryFragment);
                return libraryFragment;
            case 2:
                BaseBannerFragment finderFragment = MainActivity.getFinderFragment(activity) == null
                        ? new FinderFragment()
                        : MainActivity.getFinderFragment(activity);
                MainActivity.setFinderFragment(activity, finderFragment);
                return finderFragment;
            case 3:
                BaseBannerFragment searchFragment = MainActivity.getSearchFragment(activity) == null
                        ? new SearchFragment()
                        : MainActivity.getSearchFragment(activity);
                MainActivity.setSearchFragment(activity, searchFragment);
                return searchFragment;
            case 4:
                // Position 4 is stored through the PersonFragment accessors but is created as a
                // SettingsFragment.
                BaseBannerFragment personFragment = MainActivity.getPersonFragment(activity) == null
                        ? new SettingsFragment()
                        : MainActivity.getPersonFragment(activity);
                MainActivity.setPersonFragment(activity, personFragment);
                return personFragment;
            // Only positions outside 0 to 4 reach this, and getCount keeps the pager from asking
            // for them.
            default:
                return null;
        }
    }

    /**
     * This must stay equal to the number of positions handled in getItem.
     */
    @Override
    public int getCount() {
        return 5;
    }

}
