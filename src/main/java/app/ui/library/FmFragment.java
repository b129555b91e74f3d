/*
 * FM page with a horizontal album strip, a ViewPager of the chosen album's songs and playback
 * controls. onViewCreated shows the albums from Config and requests the first album's songs
 * through HttpClient; ContentCallback and ListUpdateTask then refill videos and call showVideos.
 * The fragment registers as a PlayerCallback, so player events update the time labels, seek bar
 * and buttons, and the playing flag decides whether real values or zeros are shown. Playback
 * starts in checkAndPlay, which hands a copy of videos and the pager's current index to
 * DelegatingPlayerControl.
 */
package app.ui.library;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.ads.util.DisplayUtil;
import app.common.PrefUtil;
import app.common.data.ItemSpacingDecoration;
import app.common.data.RequestParams;
import app.data.config.Config;
import app.dialog.VideoActionDialog;
import app.net.HttpClient;
import app.player.bridge.PlayerBridge;
import app.player.control.DelegatingPlayerControl;
import app.player.control.PlayerCallback;
import app.player.control.PlayerCallbackManager;
import app.ui.adapter.TitleListAdapter;
import app.ui.adapter.VideoPagerAdapter;
import app.ui.content.BaseBannerFragment;
import app.util.AppUtils;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.Album;
import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.net.data.Bean;
import ui.permission.dialog.PermissionDialog;
import ui.pager.ShrinkPageTransformer;

/**
 * FM page: album list, a pager with the songs of the chosen album and playback controls
 */
public class FmFragment extends BaseBannerFragment implements View.OnClickListener, PlayerCallback {

    /**
     * Shows the current play-mode icon, which onPlayModeChanged sets.
     */
    public ImageView modeButton;

    public TextView progressText;
    public TextView totalText;
    public TextView titleView;

    public ImageView playStateButton;
    public SeekBar progressBar;

    public RecyclerView recyclerView;
    public ViewPager viewPager;

    /**
     * Created lazily by showAlbums; while it is non-null, later calls only replace its items.
     */
    public TitleListAdapter playlistAdapter = null;
    /**
     * Created lazily by showVideos; while it is non-null, later calls only swap its videos and
     * reset the page.
     */
    public VideoPagerAdapter videoAdapter = null;

    /**
     * Song list of the current album. ListUpdateTask clears and refills this same object, and
     * checkAndPlay copies it for the player.
     */
    public ArrayList<Video> videos = new ArrayList<>();

    /**
     * Updated by onPlayingChanged; the duration, progress and play-state callbacks show real
     * values only while it is true.
     */
    public boolean playing = false;

    /**
     * Created once with the fragment, so showVideos and onDestroyView add and remove the same
     * instance.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * These static pass-throughs let the listener classes of this package read the fragment's
     * state and call its methods.
     */
    public static boolean isPlaying(FmFragment fragment) {
        return fragment.playing;
    }

    public static TitleListAdapter getPlaylistAdapter(FmFragment fragment) {
        return fragment.playlistAdapter;
    }

    public static ArrayList<Video> getVideos(FmFragment fragment) {
        return fragment.videos;
    }

    /**
     * Routed through checkAndPlay, so the same permission check applies.
     */
    public static void startPlayback(FmFragment fragment) {
        fragment.checkAndPlay();
    }

    public static VideoPagerAdapter getVideoAdapter(FmFragment fragment) {
        return fragment.videoAdapter;
    }

    public static TextView getTitleView(FmFragment fragment) {
        return fragment.titleView;
    }

    public static void showToast(FmFragment fragment, int resId) {
        fragment.showToastResId(resId);
    }

    public static void loadAlbum(FmFragment fragment, Album album) {
        fragment.requestAlbumContent(album);
    }

    public static void showVideoList(FmFragment fragment, ArrayList<Video> videos) {
        fragment.showVideos(videos);
    }

    @Override
    public void onPlayModeChanged(String mode) {
        // The three keys match the default read from PrefUtil in onViewCreated; an unknown mode
        // leaves the icon unchanged.
        if (mode.equals("_music_mode_cycle_")) {
            modeButton.setImageResource(R.mipmap.ic_cycle);
        } else if (mode.equals("_music_mode_single_")) {
            modeButton.setImageResource(R.mipmap.ic_single);
        } else if (mode.equals("_music_mode_random_")) {
            modeButton.setImageResource(R.mipmap.ic_random);
        }
    }

    @Override
    public void onDurationChanged(long value) {
        // A NullPointerException from views that are not bound is logged and ignored.
        try {
            if (playing) {
                // The same int value sets both the label and the seek bar maximum, so onProgress
                // values fall in the bar's range.
                totalText.setText(AppUtils.formatDuration((int) value));
                progressBar.setMax((int) value);
            } else {
                // When not playing, the bar falls back to a range of 0 to 100 and the label shows
                // zero.
                totalText.setText("00:00");
                progressBar.setMax(100);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoChanged(Video video) {

    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Stored first, so the duration, progress and play-state callbacks that follow read the
        // new value.
        this.playing = playing;

        // Only the stop case resets the views; a start leaves them for the duration and progress
        // callbacks to fill in.
        if (!playing) {
            try {
                playStateButton.setSelected(false);
                progressBar.setMax(100);
                progressBar.setProgress(0);
                progressText.setText("00:00");
                totalText.setText("00:00");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgress(long value) {
        try {
            if (playing) {
                progressText.setText(AppUtils.formatDuration((int) value));
                progressBar.setProgress((int) value);
            } else {
                progressText.setText("00:00");
                progressBar.setProgress(0);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayStateChanged(boolean loading) {
        try {
            if (playing) {
                // The "fm" tag marks the button as driven by this page's playback; onClick reads
                // it to choose between toggling and restarting.
                playStateButton.setTag("fm");
                playStateButton.setSelected(loading);
            } else {
                playStateButton.setTag(null);
                playStateButton.setSelected(false);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fm;
    }

    /**
     * Without the permission, it opens the permission dialog with PlayPermissionCallback and
     * returns. With it, it stops the current playback, dispatches playing=true, then sets the
     * playlist and the pager's current index on DelegatingPlayerControl.
     */
    public final void checkAndPlay() {
        try {
            PermissionDialog checker = new PermissionDialog();

            if (checker.hasPermission(getActivity())) {
                PlayerBridge.getInstance().sendStopPlayback();
                PlayerCallbackManager.getInstance().dispatchPlayingChanged(true);
                // A copy is handed over, so a later clear and refill of videos by ListUpdateTask
                // leaves the player's list unchanged.
                DelegatingPlayerControl.getInstance().setPlaylist(new ArrayList<Video>(videos));
                DelegatingPlayerControl.getInstance().setIndex(viewPager.getCurrentItem());
            } else checker.showPermissionDialog(getActivity(), new PlayPermissionCallback(this, checker));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        // All five buttons route to onClick, and the seek bar goes to SeekBarListener.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        titleView = (TextView) rootView.findViewById(R.id.title);

        progressBar = (SeekBar) rootView.findViewById(R.id.progressBar);
        modeButton = (ImageView) rootView.findViewById(R.id.mode);

        playStateButton = (ImageView) rootView.findViewById(R.id.playState);
        progressText = (TextView) rootView.findViewById(R.id.progress);
        totalText = (TextView) rootView.findViewById(R.id.total);

        modeButton.setOnClickListener(this);
        playStateButton.setOnClickListener(this);
        rootView.findViewById(R.id.previous).setOnClickListener(this);
        rootView.findViewById(R.id.next).setOnClickListener(this);
        rootView.findViewById(R.id.msg).setOnClickListener(this);

        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both checks skip the whole block when Config has no FM data. The first entry's first
        // album is requested, and an empty list is caught below.
        if (Config.getInstance().getFmInfo() != null && Config.getInstance().getFmInfo().getData() != null) {
            showAlbums((ArrayList<Bean>) Config.getInstance().getFmInfo().getData());

            try {
                requestAlbumContent(Config.getInstance().getFmInfo().getData().get(0).getData().get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Restores the saved play-mode icon, with cycle mode as the default.
        onPlayModeChanged(PrefUtil.getString(getContext(), "_tag_play_mode_", "_music_mode_cycle_"));
        // Registered here and removed in onDestroyView, so the fragment gets player updates only
        // between these two calls.
        PlayerCallbackManager.getInstance().addCallback(this);
    }

    @Override
    public void destroy() {
        try {
            // Clearing the "fm" tag means the next play tap goes through checkAndPlay rather than
            // toggling.
            playStateButton.setTag(null);
            playStateButton.setSelected(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the addOnPageChangeListener from showVideos; the null check covers a pager that
        // was never bound.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        PlayerCallbackManager.getInstance().removeCallback(this);
        // The next view builds its own adapters and listeners.
        playlistAdapter = null;
        videoAdapter = null;
        super.onDestroyView();
    }

    public final void showAlbums(ArrayList<Bean> albums) {
        // The first call builds the adapter, a horizontal layout manager and the spacing
        // decoration. Later calls only swap items, so the decoration is added once per adapter.
        if (playlistAdapter == null) {
            playlistAdapter = new TitleListAdapter(albums);
            playlistAdapter.setListener(new AlbumItemListener(this));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            // horizontal orientation
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.addItemDecoration(new ItemSpacingDecoration());
            recyclerView.setAdapter(playlistAdapter);
        } else {
            playlistAdapter.setItems(albums);
        }
    }

    public final void requestAlbumContent(Album album) {
        // Cancels calls tagged "getContent", the same tag this request uses, so earlier album
        // requests are dropped before the new one starts.
        HttpClient.getInstance().cancelCalls("getContent");

        Map<String, String> params = new HashMap<>();
        params.put("id", album.getId());
        params.put("page", "1");
        // Page 1 with pageSize 999 asks for the album's songs in a single page.
        params.put("pageSize", "999");

        // RequestParams adds the common parameters to id, page and pageSize, and the response goes
        // to a new ContentCallback.
        HttpClient.getInstance().get("http://api.example/Publicapi/getSongSheetData", RequestParams.addCommonParams(params), "getContent", new ContentCallback(this));
    }

    public final void showVideos(ArrayList<Video> videos) {
        // The first call sets up the pager with a 36dp page margin, a shrink transformer, three
        // offscreen pages and the shared page listener. Later calls replace the videos and jump to
        // page 0 without animation.
        if (videoAdapter == null) {
            videoAdapter = new VideoPagerAdapter(videos);
            videoAdapter.setListener(new FmVideoItemListener(this));

            viewPager.setAdapter(videoAdapter);
            viewPager.setPageMargin(DisplayUtil.dp2px(getContext(), 36.0F));
            viewPager.setPageTransformer(false, new ShrinkPageTransformer());
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(pageChangeListener);
        } else {
            videoAdapter.setVideos(videos);
            viewPager.setCurrentItem(0, false);
        }

        try {
            // The title shows the first song; an empty list throws in get(0), which is only
            // logged, and the old title stays.
            titleView.setText(videos.get(0).title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playState:
                // While playing with the tag set, the button toggles playback; otherwise it goes
                // through the permission check.
                if (playing && playStateButton.getTag() != null) {
                    // Toggling keeps the current playlist; checkAndPlay instead reloads it from
                    // this page.
                    DelegatingPlayerControl.getInstance().togglePlayPause();
                } else checkAndPlay();

                break;
            case R.id.next:
                DelegatingPlayerControl.getInstance().playNext(true);
                break;
            case R.id.previous:
                DelegatingPlayerControl.getInstance().playPrevious(true);
                break;
            case R.id.mode:
                DelegatingPlayerControl.getInstance().switchPlayMode();
                break;
            case R.id.msg:
                try {
                    // The song at the pager's current page opens the action menu; an empty list or
                    // a null entry ends in the catch.
                    editVideo(videos.get(viewPager.getCurrentItem()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Opens VideoActionDialog for one song with the download option shown. Its result goes to
     * VideoMenuListener, which keeps this fragment and the song for the dialogs that follow.
     */
    public final void editVideo(Video video) {
        if (video == null)
            throw new NullPointerException("edit video item can not be null !!!");

        VideoActionDialog dialog = new VideoActionDialog(getActivity());

        dialog.setItem(video);
        dialog.setDownloadVisible(true);
        dialog.setListener(new VideoMenuListener(this, video));
        dialog.show();
    }
}
