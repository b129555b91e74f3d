/*
 * List dialog of Music items shown with PlayingMusicAdapter; item clicks go to
 * MusicListItemListener.
 */
package app.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.android.common.player.bean.Music;

import app.ui.adapter.BaseListAdapter;
import app.ui.adapter.PlayingMusicAdapter;

public class MusicListDialog extends ListDialogBase<Music> {
    public BaseListAdapter<Music> adapter = null;

	public MusicListDialog(Context context) {
		super(context);
	}

	@Override
    public void loadItems() {
        // The first call creates the adapter and layout manager. Later calls keep that adapter and
        // only hand it the current items.
        if (adapter == null) {
            adapter = new PlayingMusicAdapter(items);
            adapter.setListener(new MusicListItemListener(this));

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }
}
