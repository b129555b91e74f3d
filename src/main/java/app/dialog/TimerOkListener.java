/*
 * Restarts the sleep timer from the picker's choice. The old countdown is always cancelled first;
 * a positive selection, read as minutes, then starts a new one.
 */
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
        SleepTimer.getInstance().cancel();

        int minutes = dialog.timerPicker.getSelectedPos();
        if (minutes > 0) {

            // Minutes become milliseconds, so a selection of 20 gives 1,200,000.
            SleepTimer.getInstance().setDuration(minutes * 60 * 1000);
            SleepTimer.getInstance().start();
        } else {
            // With 0 no timer runs, and listeners get a state change with false.
            TimerRegistry.getInstance().notifyStateChanged(false);
        }
        dialog.dismiss();
    }
}
