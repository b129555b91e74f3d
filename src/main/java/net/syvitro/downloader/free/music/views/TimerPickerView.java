/*
 * A NumberPicker whose range 0..120 is shown through a label array; getSelectedPos and
 * setSelectedPos pass straight through to getValue and setValue.
 */
package net.syvitro.downloader.free.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Picks a sleep timer length in minutes. The selected position is the number of minutes, and 0
 * means the timer is off.
 */
public class TimerPickerView extends NumberPicker {
    public static final int MAX_MINUTES = 120;

    public TimerPickerView(Context context) {
        this(context, null);
    }

    public TimerPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array needs MAX_MINUTES + 1 entries, one for each value from 0 through 120, because
        // setDisplayedValues requires at least max - min + 1 labels.
        String[] labels = new String[MAX_MINUTES + 1];
        labels[0] = "Off";
        for (int i = 1; i <= MAX_MINUTES; i++) labels[i] = i + " min";
        setMinValue(0);
        setMaxValue(MAX_MINUTES);
        setDisplayedValues(labels);
        setWrapSelectorWheel(false);
    }

    public int getSelectedPos() {
        return getValue();
    }

    public void setSelectedPos(int pos) {
        setValue(pos);
    }
}
