/*
 * Dialog asking for audio or video through a radio group. initViews stores the group for
 * MediaTypeOkListener to read and wires the cancel and OK buttons.
 */
package app.dialog;

import android.content.Context;
import android.widget.RadioGroup;

import net.syvitro.downloader.free.music.R;

public class MediaTypeDialog extends BaseDialog {
    public RadioGroup radioGroup;

    public MediaTypeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_media_type;
    }

    @Override
    public void initViews() {
        radioGroup = findViewById(R.id.radioGroup);
        findViewById(R.id.negative).setOnClickListener(new MediaTypeCancelListener(this));
        findViewById(R.id.positive).setOnClickListener(new MediaTypeOkListener(this));
    }
}
