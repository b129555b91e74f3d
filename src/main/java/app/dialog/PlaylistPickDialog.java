/*
 * Dialog for picking one playlist. initViews loads playlists from MediaDao by type and
 * includeSystem and shows them in a SelectablePlaylistAdapter. PlaylistSelectListener stores a
 * clicked row in selected and highlights it. The OK, cancel and create-playlist listeners read
 * selected or listener and then close the dialog.
 */
package app.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import app.dao.MediaDao;
import app.ui.adapter.SelectablePlaylistAdapter;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.bean.UPlaylist;

public class PlaylistPickDialog extends BaseDialog {
    public RecyclerView recyclerView;
    public SelectablePlaylistAdapter adapter = null;

    /**
     * Set includeSystem and type before the dialog is shown, because initViews reads them once to
     * load the playlists. includeSystem also lists the default "_audio_"/"_video_" playlists.
     */
    public boolean includeSystem = true;
    /**
     * Null until a row is clicked; the OK listener passes it on as is.
     */
    public UPlaylist selected = null;


    /**
     * Media type code for getPlaylistsByType; MediaTypeOkListener uses 1 for video and 2 for
     * audio.
     */
    public int type = 1;

    public PlaylistPickDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_uplaylist_pick;
    }

    @Override
    public void dismiss() {
        // Detaching the adapter lets the list release it when the dialog closes.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.dismiss();
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);

        // The playlists are read once here, so later changes to includeSystem or type do not
        // reload the list.
        setPlaylists(MediaDao.getInstance().getPlaylistsByType(getContext(),includeSystem,type));

        findViewById(R.id.layoutCreate).setOnClickListener(new CreatePlaylistListener(this));

        findViewById(R.id.negative).setOnClickListener(new PlaylistCancelListener(this));
        findViewById(R.id.positive).setOnClickListener(new PlaylistOkListener(this));
    }

    public final void setPlaylists(ArrayList<UPlaylist> list) {
        // The first call builds the adapter with the current selection and the row listener. Later
        // calls keep the adapter and only replace its items.
        if (adapter == null) {
            adapter = new SelectablePlaylistAdapter(list, selected);
            adapter.setListener(new PlaylistSelectListener(this));

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }
    }

    public PlaylistPickDialog setIncludeSystem(boolean includeSystem) {
        this.includeSystem = includeSystem;
        return this;
    }

    public PlaylistPickDialog setType(int type) {
        this.type = type;

        return this;
    }
}
