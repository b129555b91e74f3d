package app.dialog;

import android.view.View;

import app.timer.SleepTimer;
import app.timer.TimerRegistry;

public class TimerOkListener implements View.OnClickListener {
    public final TimerDialog dialog;

    public TimerOkListener(TimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any running timer is cancelled first, so confirming always replaces it.
        SleepTimer.getInstance().cancel();

        // The position is in minutes: 30 becomes 30*60*1000 = 1,800,000 ms. Position 0 only
        // reports cancelled=false to listeners.
        int duration = dialog.timerPicker.getSelectedPos();
        if (duration > 0) {

            SleepTimer.getInstance().setDuration(duration * 60 * 1000);
            SleepTimer.getInstance().start();
        } else if (duration <= 0) {
            TimerRegistry.getInstance().notifyStateChanged(false);
        }
        dialog.dismiss();
    }
}
