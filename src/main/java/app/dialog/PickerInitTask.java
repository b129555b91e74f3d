/*
 * Runnable that TimerDialog posts to the picker's queue to preselect position 20.
 */
package app.dialog;

public class PickerInitTask implements Runnable{
    public final TimerDialog dialog;

    public PickerInitTask(TimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.timerPicker.setSelectedPos(20);
    }
}
