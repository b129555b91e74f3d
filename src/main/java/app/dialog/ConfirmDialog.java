/*
 * Yes/no dialog whose title, subtitle and button labels are set before showing. initViews fills in
 * the texts. It then wires the positive and negative buttons to handlers that report onPositive or
 * onNegative to the listener with a null payload and then dismiss.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class ConfirmDialog extends BaseDialog {

    /**
     * Resource fields use -1 to mean unset; only positive ids are applied to the title and
     * subtitle.
     */
    public int titleRes = -1;
    public int subtitleRes = -1;
    public String subtitle = null;
    public int negativeRes = -1;
    public int positiveRes = -1;
    public boolean subtitleVisible = false;

    public TextView titleView;
    public TextView subtitleView;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setTitleRes(int res) {
        this.titleRes = res;
        return this;
    }

    public ConfirmDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ConfirmDialog setSubtitleVisible(boolean visible) {
        this.subtitleVisible = visible;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);

        try {
            if (this.titleRes > 0)
                this.titleView.setText(this.titleRes);
        } catch (Exception ignored) {
        }

        try {
            // Visibility follows subtitleVisible alone, so text may be set on a hidden view; a
            // string subtitle takes priority over subtitleRes.
            this.subtitleView.setVisibility(this.subtitleVisible ? View.VISIBLE : View.GONE);
            if (this.subtitle != null) {
                this.subtitleView.setText(this.subtitle);
            } else if (this.subtitleRes > 0) {
                this.subtitleView.setText(this.subtitleRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With an unset -1 label, setText throws for the missing resource, and the empty catch
        // keeps the layout's own text.
        try {
            TextView positiveButton = findViewById(R.id.positive);
            positiveButton.setText(this.positiveRes);
        } catch (Exception ignored) {
        }

        try {
            TextView cancelButton = findViewById(R.id.negative);
            cancelButton.setText(this.negativeRes);
        } catch (Exception ignored) {
        }

        findViewById(R.id.positive).setOnClickListener(new PositiveClickListener(this));

        findViewById(R.id.negative).setOnClickListener(new NegativeClickListener(this));

    }
}
