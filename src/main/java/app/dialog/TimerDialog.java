/*
 * Dialog for picking a sleep-timer length on a TimerPickerView; initViews preselects position 20
 * and wires the cancel and OK buttons.
 */
package app.dialog;

import android.content.Context;

import net.syvitro.downloader.free.music.R;
import net.syvitro.downloader.free.music.views.TimerPickerView;

public class TimerDialog extends BaseDialog {
    public TimerPickerView timerPicker;

    public TimerDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        timerPicker = findViewById(R.id.timerPicker);
        // Posted to the picker's message queue, so the selection runs after the picker's pending
        // queued work.
        timerPicker.post(new PickerInitTask(this));
        findViewById(R.id.negative).setOnClickListener(new TimerCancelListener(this));
        findViewById(R.id.positive).setOnClickListener(new TimerOkListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_timer_picker;
    }
}
