/*
 * Carries out PlayerControl commands against one VideoPlayerService. Playlist, track-step,
 * screen-off, play-mode and delete-window state goes through VideoPlayerService static accessors
 * with the service passed in. View-mode commands first switch the service's player view, then ask
 * its player helper to lay the window out to match. Play-mode changes are written to the service,
 * saved with PrefUtil under the service's play-mode key, and dispatched to every
 * PlayerCallbackManager listener.
 */
package app.player.control;

import android.graphics.Rect;

import java.util.ArrayList;

import net.syvitro.downloader.free.music.bean.Video;
import net.syvitro.downloader.free.music.player.VideoPlayerService;

import app.common.PrefUtil;

public class ServicePlayerControl implements PlayerControl{
    /**
     * The service whose view, helper and static state every method reads, fixed at construction.
     */
    public final VideoPlayerService service;

    public ServicePlayerControl(VideoPlayerService service) {
        this.service = service;
    }


    @Override
    public void setPlaylist(ArrayList<Video> playlist) {
        VideoPlayerService.updatePlaylistOf(service, playlist);
    }

    @Override
    public void playPrevious(boolean fromUser) {
        VideoPlayerService.playPreviousOf(service, fromUser);
    }

    @Override
    public void playNext(boolean fromUser) {
        VideoPlayerService.playNextOf(service, fromUser);
    }

    @Override
    public void showLockMode() {
        // Each mode change pairs a view switch with a helper layout. Lock uses layoutLocked,
        // vertical uses layoutFullScreen, full screen uses layoutSensor and bar uses layoutBottom.
        service.getPlayerView().showLockMode();
        service.getPlayerHelper().layoutLocked( service.getPlayerView());
    }

    @Override
    public void togglePlayPause() {
        service.getPlayerView().togglePlayPause();
    }

    @Override
    public void showVerticalMode() {
        service.getPlayerView().showVerticalMode();
        service.getPlayerHelper().layoutFullScreen( service.getPlayerView());
    }

    @Override
    public void showFullScreenMode() {
        service.getPlayerView().showFullScreenMode();
        service.getPlayerHelper().layoutSensor( service.getPlayerView());
    }

    @Override
    public void seekTo(int position) {
        service.getPlayerView().seekPlayer(position);
    }

    @Override
    public void setIndex(int index) {
        service.setPosition(index);
    }

    @Override
    public void hideFloating() {
        // Only an attached, non-full-screen window is taken down. The screen-off flag is set first
        // so that restoreFloating knows to bring it back.
        if ( service.getPlayerHelper().isAttached() && !service.getPlayerView().isFullScreen()) {
            VideoPlayerService.setScreenOff( service,true);
            service.getPlayerHelper().detach( service.getPlayerView());
            service.getPlayerView().pausePlayer();
        }
    }

    /**
     * Lifecycle hooks are no-ops in this implementation.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void showBarMode() {
        service.getPlayerView().showBarMode();
        // Bar mode re-enables touch on the view and passes the service itself as the Context for
        // the bottom layout.
        service.getPlayerView().setCanTouch(true);
        service.getPlayerHelper().layoutBottom( service, service.getPlayerView());
    }

    @Override
    public void restoreFloating() {
        // Acts only when hideFloating set the screen-off flag: it clears the flag, re-attaches the
        // window and resumes playback.
        if  (VideoPlayerService.isScreenOff(service)) {
            VideoPlayerService.setScreenOff( service,false);
            service.getPlayerHelper().attach( service, service.getPlayerView());
            service.getPlayerView().resumePlayer();
        }
    }

    @Override
    public void destroy() {
        // Releases the view, removes its window, and only then clears the service's view
        // reference, because detach is given the view read from the service.
        service.getPlayerView().release();
        service.getPlayerHelper().detach( service.getPlayerView());
        VideoPlayerService.setPlayerView( service,null);
    }

    @Override
    public void onWindowRectChanged(Rect deleteWindowRect) {
        try {
            // With a null rectangle, the delete window is removed and no overlap is tested.
            if (deleteWindowRect == null) {
                VideoPlayerService.getDeleteWindow(service).removeView();
                return;
            }
            // If intersectsOf reports the delete rectangle meeting the service's window rectangle,
            // the player is destroyed. In both branches the delete window is removed afterwards.
            if (VideoPlayerService.intersectsOf(service, deleteWindowRect,VideoPlayerService.getWindowRect(service) )) {
                destroy();
                VideoPlayerService.getDeleteWindow(service).removeView();
            } else
                VideoPlayerService.getDeleteWindow(service).removeView();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


    @Override
    public void refreshMode(String playMode) {
        // Sets the given mode, keeps it and shows it, as switchPlayMode does for the next one.
        VideoPlayerService.setPlayMode( service,playMode);
        PrefUtil.put(service, VideoPlayerService.getPlayModeKey(service), playMode);
        PlayerCallbackManager.getInstance().dispatchPlayModeChanged(playMode);
    }

    @Override
    public void showDeleteWindow() {
        VideoPlayerService.showDeleteWindowOf( service);
    }

    // cycle -> single -> random -> cycle, persisting the new mode
    @Override
    public void switchPlayMode() {
        // getPlayMode must be non-null, since equals is called on its result.
        if (VideoPlayerService.getPlayMode( service).equals("_music_mode_cycle_")) {
            VideoPlayerService.setPlayMode(service, "_music_mode_single_");
            PrefUtil.put(service, VideoPlayerService.getPlayModeKey(service), "_music_mode_single_");
            PlayerCallbackManager.getInstance().dispatchPlayModeChanged(VideoPlayerService.getPlayMode(service));

        } else if (VideoPlayerService.getPlayMode( service).equals("_music_mode_single_")) {
            VideoPlayerService.setPlayMode(service, "_music_mode_random_");
            PrefUtil.put(service, VideoPlayerService.getPlayModeKey(service), "_music_mode_random_");
            PlayerCallbackManager.getInstance().dispatchPlayModeChanged(VideoPlayerService.getPlayMode(service));

        } else if (VideoPlayerService.getPlayMode( service).equals("_music_mode_random_")){
            VideoPlayerService.setPlayMode(service, "_music_mode_cycle_");
            PrefUtil.put(service, VideoPlayerService.getPlayModeKey(service), "_music_mode_cycle_");
            PlayerCallbackManager.getInstance().dispatchPlayModeChanged(VideoPlayerService.getPlayMode(service));

        }
        // An unknown mode changes nothing and is neither saved nor dispatched, yet it is still
        // pushed to the view here.
        service.getPlayerView().setPlayMode(VideoPlayerService.getPlayMode( service));
    }

    @Override
    public void updateFloatingPosition(int x, int y) {
        try {
            // The window follows the given position when the bar is visible or everything is
            // hidden. Otherwise it moves only while the screen-off flag is set.
            if (service.getPlayerView().isBarVisible() || service.getPlayerView().isAllHidden())
                service.getPlayerHelper().moveTo(service.getPlayerView(), x, y );
            else {
                if (VideoPlayerService.isScreenOff(service))
                    service.getPlayerHelper().moveTo(service.getPlayerView(), x, y);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
