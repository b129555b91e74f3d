/*
 * Dialog that holds one pending download. Its watch-video button passes that DownloadBean to the
 * listener's onPositive and then dismisses. Set the download with setDownload before the button is
 * clicked, since the click handler reads it then.
 */
package app.dialog;

import android.content.Context;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.download.DownloadBean;

public class EncourageDialog extends BaseDialog{

    public DownloadBean download = null;
    public EncourageDialog(Context context) {
        super(context);
    }


    @Override
    public void initViews() {
        findViewById(R.id.watchVideo).setOnClickListener(new WatchVideoClickListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_encourage;
    }

    public EncourageDialog setDownload(DownloadBean download) {
        this.download = download;
        return this;
    }

    public DownloadBean getDownload() {
        return download;
    }
}
