/*
 * Passes an HTTP response body to a ResultListener as raw text, with no decoding step. A
 * non-successful status or any exception in the try block ends in listener.onFailure, and the
 * finally block cancels the call unless it is already cancelled.
 */
package app.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class PlainCallback implements Callback {
    public final HttpClient http;
    public final ResultListener listener;

    public PlainCallback(HttpClient http, ResultListener listener) {
        this.http = http;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) listener.onFailure();

        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful())
                throw new IllegalStateException("response is err " + response.message());
            else {
                // With no listener the body is never read.
                if (listener != null) {
                    String plain = response.body().string();
                    // If onSuccess throws, the catch below also calls onFailure, so one listener
                    // can hear both.
                    listener.onSuccess(plain);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure();
            }
            e.printStackTrace();
        } finally {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
