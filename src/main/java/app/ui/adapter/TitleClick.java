/*
 * Click handler for one title tab that sends its bean and position to the title adapter's
 * listener.
 */
package app.ui.adapter;

import android.view.View;

import net.syvitro.downloader.free.music.net.data.Bean;

public class TitleClick implements View.OnClickListener {

    public final TitleListAdapter adapter;
    public final Bean bean;
    public final int position;

    public TitleClick(TitleListAdapter adapter, Bean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the listener at click time. This handler does not change the selection; that
        // happens only through setSelectedPosition.
        ItemClickListener l = adapter.listener;
        if(l != null) {
            l.onItemClick(bean, position);
        }
    }
}
