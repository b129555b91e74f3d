/*
 * Collects a suggestion and a contact and sends both as a feedback request. bindViews gives the
 * send button a FeedbackSubmitListener, and handleSubmitClick is the static entry point to
 * submitFeedback. FeedbackResultCallback receives the request's outcome. The static
 * setLoadingState, showToast and showMessage helpers give such callbacks access to this activity's
 * loading view and toasts.
 */
package net.syvitro.downloader.free.music;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.common.data.RequestParams;
import app.net.HttpClient;
import app.ui.callbacks.FeedbackCloseListener;
import app.ui.callbacks.FeedbackResultCallback;
import app.ui.callbacks.FeedbackSubmitListener;
import app.ui.content.BaseBannerActivity;
import app.util.AppUtils;

import java.util.Map;

public class FeedbackActivity extends BaseBannerActivity {
    public FrameLayout loadingLayout;
    public EditText advanceEdit;
    public EditText connectEdit;

    public final void submitFeedback() {
        try {
            String advance = this.advanceEdit.getText().toString();
            // The suggestion is checked before the contact, so when both are empty only the
            // suggestion toast appears. Either empty field returns before the loading view is
            // shown.
            if (AppUtils.isEmpty(advance)) {
                showToast(R.string.advanceNotNull);
                return;
            }
            String contact = this.connectEdit.getText().toString();
            if (AppUtils.isEmpty(contact)) {
                showToast(R.string.connectNotNull);
                return;
            }
            setLoadingVisible(true);
            // The map starts from addCommonParams(null) and gets the content and contact added. It
            // goes through addCommonParams once more when passed to get, and "feedback" is the
            // request tag.
            Map params = RequestParams.addCommonParams(null);
            params.put("content", advance);
            params.put("contact", contact);
            HttpClient.getInstance().get("http://api.catalog.example/Publicapi/feedback", RequestParams.addCommonParams(params), "feedback", new FeedbackResultCallback(this));
        } catch (NullPointerException e) {
            showToast(R.string.sendFailed);
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        this.loadingLayout = (FrameLayout) findViewById(R.id.loading);
        this.advanceEdit = (EditText) findViewById(R.id.advance);
        this.connectEdit = (EditText) findViewById(R.id.connect);
        findViewById(R.id.arrow).setOnClickListener(new FeedbackCloseListener(this));
        findViewById(R.id.send).setOnClickListener(new FeedbackSubmitListener(this));
    }

    @Override
    public void initViews() {
        // The overlay starts hidden; only submitFeedback or setLoadingState shows it.
        setLoadingVisible(false);
    }

    public final void setLoadingVisible(boolean visible) {
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getAdSlot() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    public static void handleSubmitClick(FeedbackActivity instance) {
        instance.submitFeedback();
    }

    public static void setLoadingState(FeedbackActivity instance, boolean visible) {
        instance.setLoadingVisible(visible);
    }

    public static void showToast(FeedbackActivity instance, int resId) {
        instance.showToast(resId);
    }

    /**
     * Does the same as showToast: both show the given string resource as a toast.
     */
    public static void showMessage(FeedbackActivity instance, int resId) {
        instance.showToast(resId);
    }
}
