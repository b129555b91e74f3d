/*
 * Cancel handler for TimerDialog: closes it and leaves any running sleep timer as it is.
 */
package app.dialog;

import android.view.View;

public class TimerCancelListener implements View.OnClickListener {
    public final TimerDialog dialog;

    public TimerCancelListener(TimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
