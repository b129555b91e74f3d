/*
 * Bottom sheet of actions for one item: initViews binds each button to a click listener holding
 * this dialog, sets the collect button's visibility, then hands over to the subclass's
 * initDownloadView and initData. Opening it hides the floating player and closing it restores the
 * player, unless useOverlay is set. Subclasses implement the abstract action and setup methods.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;
import app.player.control.DelegatingPlayerControl;

/**
 * Action sheet for one item of type T. Subclasses supply the actions and fill in the data.
 */
public abstract class MediaActionDialog<T> extends BottomSheetDialogBase {

    /**
     * Null until code outside this class sets it; the dialog itself never assigns it.
     */
    public T item = null;
    public TextView collectView;
    public TextView downloadView;
    public boolean downloadVisible = false;
    /**
     * Read only in initViews, so setCollectVisible must be called before initViews runs to change
     * the collect button; downloadVisible is not read in this class.
     */
    public boolean collectVisible = true;

    public MediaActionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit;
    }

    /**
     * Returns the raw type so the setters can be chained, e.g. setCollectVisible(false).show().
     */
    public MediaActionDialog setDownloadVisible(boolean downloadVisible) {
        this.downloadVisible = downloadVisible;
        return this;
    }

    public MediaActionDialog setCollectVisible(boolean collectVisible) {
        this.collectVisible = collectVisible;
        return this;
    }

    @Override
    public void initViews() {
        // The fixed buttons are wired first, so initDownloadView() and initData() can rely on
        // collectView and downloadView.
        this.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));

        this.findViewById(R.id.addToPlaylist).setOnClickListener(new AddToPlaylistClickListener(this));

        this.collectView = this.findViewById(R.id.collect);
        this.collectView.setOnClickListener(new CollectClickListener(this));
        this.collectView.setVisibility(collectVisible ? View.VISIBLE : View.GONE);

        this.downloadView = this.findViewById(R.id.download);
        this.downloadView.setOnClickListener(new DownloadClickListener(this));

        this.findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));

        initDownloadView();
        initData();
    }

    @Override
    public void dismiss() {
        // Unless the sheet is an overlay, show() takes the floating player down while the sheet
        // is open, and closing it puts the player back.
        if (!useOverlay)
            DelegatingPlayerControl.getInstance().restoreFloating();

        try {
            // Only DismissCallback listeners hear about the close. Their exceptions are swallowed
            // so the dismissal still goes ahead.
            if (listener != null && listener instanceof DismissCallback) {
                ((DismissCallback) listener).onDismiss();
            }
        } catch (Exception ignored) {
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // useOverlay should hold the same value at show and dismiss, or hideFloating and
        // restoreFloating fall out of step.
        if (!useOverlay)
            DelegatingPlayerControl.getInstance().hideFloating();
        super.show();
    }

    public abstract void onAddToPlaylist();

    public abstract void onDownload();

    public abstract void initData();

    public abstract void onCollect();

    public abstract void onShare();

    public abstract void initDownloadView();
}
