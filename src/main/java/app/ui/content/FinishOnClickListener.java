/*
 * Click listener that finishes the given common list activity. BaseCommonListActivity attaches it
 * to its arrow view.
 */
package app.ui.content;

import android.view.View;

/**
 * 返回按钮
 *
 *
 */
public class FinishOnClickListener implements View.OnClickListener {

    public final BaseCommonListActivity activity;

    public FinishOnClickListener(BaseCommonListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
