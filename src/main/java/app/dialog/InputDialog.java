/*
 * Dialog with a text field. initViews can relabel the positive button from textResId and wires
 * both buttons to listeners; the OK listener reads input and calls hideKeyboard.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.syvitro.downloader.free.music.R;

public class InputDialog extends BaseDialog {
    /**
     * -1 means no custom label; setText then fails for that id and the empty catch keeps the
     * layout's own label.
     */
    public int textResId = -1;
    public EditText input;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        input = findViewById(R.id.edit);

        try {
            ((TextView) findViewById(R.id.positive)).setText(textResId);
        } catch (Exception ignore) {

        }

        findViewById(R.id.negative).setOnClickListener(new InputCancelListener(this));
        findViewById(R.id.positive).setOnClickListener(new InputOkListener(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_input;
    }

    /**
     * Hide soft keyboard
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
