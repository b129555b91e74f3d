/*
 * Supplies the two pages of the download video screen to a ViewPager. Page 0 is a
 * DownloadedVideoListFragment titled as downloaded; page 1 is a DownloadListFragment built with 1
 * and titled as downloading. FragmentPagerAdapter calls getItem only when a page's fragment does
 * not exist yet.
 */
package app.ui.callbacks;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.ui.library.DownloadListFragment;
import app.ui.library.DownloadedVideoListFragment;

import net.syvitro.downloader.free.music.DownloadVideoActivity;
import net.syvitro.downloader.free.music.R;

public class DownloadVideoPagerAdapter extends FragmentPagerAdapter {
    public final DownloadVideoActivity activity;

    public DownloadVideoPagerAdapter(DownloadVideoActivity activity, FragmentManager fm) {
       super(fm);
       this.activity = activity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return activity.getString(R.string.tabDownloaded);
        } else if (position == 1) {
            return activity.getString(R.string.tabDownloading);
        }
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new DownloadedVideoListFragment();
        } else if (position == 1) {
            // 1 is the value the video playlist picker passes to setType, where the audio pager
            // adapter uses 2.
            return DownloadListFragment.newInstance(1);
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
