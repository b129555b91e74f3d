/*
 * Two-tab pager for the recents screen. Position 0 is a MusicListFragment titled recentAudio, and
 * position 1 is a VideoListFragment titled recentVideo. Unlike MainPagerAdapter, it keeps no
 * references to its fragments and creates a new one on each getItem call.
 */
package app.ui.callbacks;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.ui.library.MusicListFragment;
import app.ui.library.VideoListFragment;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.RecentsActivity;

public class RecentsPagerAdapter extends FragmentPagerAdapter {

    public final RecentsActivity activity;

    public RecentsPagerAdapter(RecentsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new instance is made per call; FragmentPagerAdapter calls getItem only when it
                // holds no fragment for that position.
                return new MusicListFragment();
            case 1:
                return new VideoListFragment();
            default:
                return null;
        }
    }

    /**
     * Two pages; this must match the positions handled in getItem and the titles below.
     */
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return activity.getString(R.string.recentAudio);
        } else if (position == 1) {
            return activity.getString(R.string.recentVideo);
        } else {
            // Any other position falls back to the superclass title.
            return super.getPageTitle(position);
        }
    }
}
