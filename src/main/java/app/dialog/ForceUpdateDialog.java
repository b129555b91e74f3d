/*
 * Dialog that shows a message and a single update button handled by UpdateClickListener, which can
 * read the target package through getAppPackage.
 */
package app.dialog;

import android.content.Context;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class ForceUpdateDialog extends BaseDialog {
    /**
     * Set through setMessage before showing; initViews copies it into the description once.
     */
    public String message = "";
    public String appPackage = "net.syvitro.downloader.free.music";
    public ForceUpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // Back presses and outside touches are both disabled, so the dialog stays open until code
        // dismisses it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        ((TextView) findViewById(R.id.desc)).setText(this.message);
        findViewById(R.id.positive).setOnClickListener(new UpdateClickListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_force_update;
    }

    public ForceUpdateDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ForceUpdateDialog setAppPackage(String appPackage) {
        this.appPackage = appPackage;
        return this;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
