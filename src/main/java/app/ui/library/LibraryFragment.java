/*
 * Shows the library tab. initViews binds views and routes clicks. onViewCreated then attaches
 * drag-to-reorder, loads playlists from MediaDao into a PlaylistAdapter and subscribes to playlist
 * events. The adapter field is built once per view by setPlaylists and reused after that; the
 * event handlers, the edit toggles and the reorder callback all work on it, and they either check
 * it for null or catch what is thrown. Clicks open another activity, open the create-playlist
 * dialog, or switch the adapter's edit mode. Static accessors expose the adapter, the touch helper
 * and the toast method to code outside the class.
 */
package app.ui.library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import android.support.v7.widget.helper.ItemTouchHelper;

import net.syvitro.downloader.free.music.AudioUPlaylistActivity;
import net.syvitro.downloader.free.music.DownloadAudioActivity;
import net.syvitro.downloader.free.music.DownloadVideoActivity;
import net.syvitro.downloader.free.music.LocalMusicActivity;
import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.RecentsActivity;
import net.syvitro.downloader.free.music.VideoUPlaylistActivity;
import net.syvitro.downloader.free.music.bean.UPlaylist;

import app.common.data.AppSettings;
import app.dao.MediaDao;
import app.dialog.MediaTypeDialog;
import app.playlist.events.PlaylistNotifier;
import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.PlaylistAdapter;
import app.ui.content.BaseBannerFragment;
import app.util.ImageLoader;

/**
 * Library screen with shortcut rows, two default playlist cards ("_audio_" and "_video_") and a
 * reorderable list of the other playlists. It listens to PlaylistNotifier from onViewCreated
 * until onDestroyView.
 */
public class LibraryFragment extends BaseBannerFragment implements View.OnClickListener, PlaylistNotifier.PlaylistListener {

    /**
     * Holds the non-default playlists; the first setPlaylists call after the view is created gives
     * it its adapter and layout manager.
     */
    public RecyclerView recyclerView;
    /**
     * Null until the first setPlaylists call and reset to null in onDestroyView, which is why
     * handlers test it first. This class only ever builds it as a PlaylistAdapter, and the
     * edit-mode clicks rely on that cast.
     */
    public BaseListAdapter<UPlaylist> adapter = null;
    public LinearLayout createLayout;
    /**
     * The edit clicks show one of editButton and endEditButton and hide the other.
     */
    public ImageView defaultAudioCover, defaultVideoCover,editButton;
    public TextView endEditButton;
    /**
     * Stays null until onViewCreated builds it and attaches it to recyclerView.
     */
    public ItemTouchHelper itemTouchHelper = null;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_music;
    }

    /**
     * Caches view references and sends every shortcut, card, create and edit click to this
     * fragment's onClick.
     */
    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        createLayout = rootView.findViewById(R.id.layoutCreate);
        defaultAudioCover = rootView.findViewById(R.id.defaultAudioCover);
        defaultVideoCover = rootView.findViewById(R.id.defaultVideoCover);
        endEditButton = rootView.findViewById(R.id.endEdit);
        editButton = rootView.findViewById(R.id.edit);

        rootView.findViewById(R.id.localMusic).setOnClickListener(this);
        rootView.findViewById(R.id.recent).setOnClickListener(this);
        rootView.findViewById(R.id.downloadAudio).setOnClickListener(this);
        rootView.findViewById(R.id.downloadVideo).setOnClickListener(this);
        rootView.findViewById(R.id.defaultAudioSet).setOnClickListener(this);
        rootView.findViewById(R.id.defaultVideoSet).setOnClickListener(this);
        editButton.setOnClickListener(this);
        createLayout.setOnClickListener(this);
        endEditButton.setOnClickListener(this);
        // The download shortcuts follow the setting as it is read here. A change only shows up the
        // next time the views are set up.
        if(AppSettings.getInstance().isDownloadEnabled()) {
            rootView.findViewById(R.id.downloadAudio).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.downloadVideo).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.downloadAudio).setVisibility(View.GONE);
            rootView.findViewById(R.id.downloadVideo).setVisibility(View.GONE);
        }
    }

    /**
     * Only opens MediaTypeDialog. What happens after a choice is up to PlaylistAddListener, which
     * is handed this fragment.
     */
    public final void showCreatePlaylistDialog() {
        MediaTypeDialog dialog = new MediaTypeDialog(getActivity());
        dialog.setListener(new PlaylistAddListener(this));
        dialog.show();
    }

    /**
     * Reloads the playlist list from MediaDao, passing false as the second argument, and then
     * redraws both default cards. setPlaylists builds the adapter on its first call and only
     * replaces the items after that.
     */
    public final void refreshDefaultPlaylists() {
        ArrayList<UPlaylist> items = MediaDao.getInstance().getPlaylists(getContext(), false);
        setPlaylists(items);
        updateDefaultAudio();
        updateDefaultVideo();
    }

    /**
     * Counts the set with id "_audio_" and fills the numSongs format with it; for example, a count
     * of 12 is substituted into that string. The cover path goes to ImageLoader together with
     * ic_default_playlist.
     */
    public final void updateDefaultAudio() {
        TextView subTitle = rootView.findViewById(R.id.defaultAudioSubtitle);
        int numAudios = MediaDao.getInstance().countAudioSet(getContext(), "_audio_");
        subTitle.setText(String.format(getString(R.string.numSongs), numAudios));

        String defaultCover = MediaDao.getInstance().getAudioSetPic(getContext(), "_audio_");
        ImageLoader.loadRoundedImage(getContext(), defaultCover, defaultAudioCover, R.mipmap.ic_default_playlist);
    }

    /**
     * Same steps as updateDefaultAudio but for the set "_video_". The video count also uses the
     * numSongs string.
     */
    public final void updateDefaultVideo() {
        TextView subTitle = rootView.findViewById(R.id.defaultVideoSubtitle);
        int numVideos = MediaDao.getInstance().countVideoSet(getContext(), "_video_");
        subTitle.setText(String.format(getString(R.string.numSongs), numVideos));

        String defaultCover = MediaDao.getInstance().getVideoSetPic(getContext(), "_video_");
        ImageLoader.loadRoundedImage(getContext(), defaultCover, defaultVideoCover, R.mipmap.ic_default_playlist);
    }

    @Override
    public void onDestroyView() {
        // Undoes the addListener call in onViewCreated, before the superclass call.
        PlaylistNotifier.getInstance().removeListener(this);
        // The next view builds its own adapter, layout manager and listeners.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Called by PlaylistNotifier while this fragment is registered. Only the matching default card
     * is redrawn, and the playlist list is left alone.
     */
    @Override
    public void onDefaultAudioChanged() {
        updateDefaultAudio();
    }

    @Override
    public void onDefaultVideoChanged() {
        updateDefaultVideo();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.localMusic:
                startActivity(new Intent(getContext(), LocalMusicActivity.class));
                break;

            case R.id.recent:
                startActivity(new Intent(getContext(), RecentsActivity.class));
                break;

            case R.id.downloadAudio:
                startActivity(new Intent(getContext(), DownloadAudioActivity.class));
                break;

            case R.id.downloadVideo:
                startActivity(new Intent(getContext(), DownloadVideoActivity.class));
                break;


            // Edit mode only changes once an adapter exists. Swapping the two buttons leaves the
            // way back out of the current mode on screen.
            case R.id.edit:
                if (adapter != null) {
                    ((PlaylistAdapter) adapter).setEditMode(true);
                    endEditButton.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                }
                break;

            case R.id.endEdit:
                if (adapter != null) {
                    ((PlaylistAdapter) adapter).setEditMode(false);
                    endEditButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.layoutCreate:
                showCreatePlaylistDialog();
                break;

            // Default cards have no stored UPlaylist here, so one is built with the same fixed id
            // the DAO queries above use and passed as the "data" extra. The audio card uses
            // mediaType 2 and the video card uses 1.
            case R.id.defaultAudioSet:
                UPlaylist audioSet = new UPlaylist();
                audioSet.mediaType = 2;
                audioSet.id = "_audio_";
                audioSet.title = getString(R.string.defaultAudio);

                Intent audioIntent = new Intent(getContext(), AudioUPlaylistActivity.class);
                audioIntent.putExtra("data", audioSet);
                getContext().startActivity(audioIntent);
                break;

            case R.id.defaultVideoSet:

                UPlaylist videoSet = new UPlaylist();
                videoSet.mediaType = 1;
                videoSet.id = "_video_";
                videoSet.title = getString(R.string.defaultVideo);
                Intent videoIntent = new Intent(getContext(), VideoUPlaylistActivity.class);
                videoIntent.putExtra("data", videoSet);
                getContext().startActivity(videoIntent);
                break;

        }
    }

    /**
     * A null playlist redraws the whole list. Otherwise the row is found with indexOf, which
     * depends on UPlaylist's equals, and only that row is refreshed. Any exception is caught and
     * printed rather than passed on.
     */
    @Override
    public void onPlaylistUpdated(final UPlaylist playlist) {
        try {

            if (playlist == null) {
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            } else {
                int position = adapter.getItems().indexOf(playlist);
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing happens if there is no playlist or no list yet. Otherwise the playlist is put first,
     * so the newest playlist shows at the top.
     */
    @Override
    public void onPlaylistCreated(UPlaylist playlist) {

        try {

            if (playlist == null || adapter == null)
                return;

            // The new playlist goes in at index 0 and no other index is touched.
            adapter.getItems().add(0, playlist);
            adapter.notifyItemInserted(0);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * The touch helper is attached before the list is filled. Subscribing to PlaylistNotifier
     * comes last, so events arrive after refreshDefaultPlaylists has built the adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        itemTouchHelper = new ItemTouchHelper(new PlaylistReorderCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);
        refreshDefaultPlaylists();
        PlaylistNotifier.getInstance().addListener(this);
    }

    /**
     * On the first call for a view this creates the PlaylistAdapter, binds a UPlaylistListener for
     * this fragment, and sets up a vertical LinearLayoutManager. Later calls only pass the new
     * list to setItems. A NullPointerException is caught and printed.
     */
    public final void setPlaylists(ArrayList<UPlaylist> playlists) {

        try {

            if (adapter == null) {
                adapter = new PlaylistAdapter(playlists);
                adapter.setListener(new UPlaylistListener(this));
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);

            } else {
                adapter.setItems(playlists);
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessors that let code outside this class reach the fragment's adapter, touch helper
     * and toast method.
     */
    public static BaseListAdapter<UPlaylist> getAdapter(LibraryFragment fragment) {
        return fragment.adapter;
    }

    public static ItemTouchHelper getItemTouchHelper(LibraryFragment fragment) {
        return fragment.itemTouchHelper;
    }

    public static void showToast(LibraryFragment fragment, int resId) {
        fragment.showToastResId(resId);
    }

    /**
     * Drag-only ItemTouchHelper callback: a long press starts a vertical drag, swiping is off, and
     * each move swaps two playlists both in the list and in their stored order.
     */
    private class PlaylistReorderCallback extends ItemTouchHelper.Callback {

        public PlaylistReorderCallback() {
            super();
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

            try {

                // Swaps the two entries in the adapter's list and reports the move. It then swaps
                // their orderKey values and saves both playlists through MediaDao, so the stored
                // order matches the screen. For example, dropping a playlist with orderKey 5 onto
                // one with 3 leaves them holding 3 and 5.
                Collections.swap(adapter.getItems(), source.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                UPlaylist playlist2 = adapter.getItems().get(target.getLayoutPosition());
                UPlaylist playlist1 = adapter.getItems().get(source.getLayoutPosition());

                int temp = playlist1.orderKey;

                playlist1.orderKey = playlist2.orderKey;
                playlist2.orderKey = temp;

                MediaDao.getInstance().updatePlaylistOrder(getContext(), playlist2);
                MediaDao.getInstance().updatePlaylistOrder(getContext(), playlist1);


            } catch (Exception e) {

            }




            // Returning true tells ItemTouchHelper that the move was handled, and this happens
            // even when the try block threw.
            return true;
        }

        /**
         * With no swipe directions and swiping disabled, ItemTouchHelper has no swipe to report
         * here.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            // drag up or down, no swipe
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }
    }

}
