package app.net;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

/**
 * Passes the response body through StringDecoder before handing it to the listener.
 */
public class DecodingCallback implements Callback {
    public final HttpClient http;
    public final ResultListener listener;

    public DecodingCallback(HttpClient http, ResultListener listener) {
        this.http = http;
        this.listener = listener;
    }

    /**
     * The listener hears of the failure first. The call is then cancelled unless it is already cancelled.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) listener.onFailure();

        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * A non-success response, a decode error, or an exception thrown by onSuccess all end in
     * onFailure. The finally block runs on every path.
     */
    @Override
    public void onResponse(Call call, Response response) {
        try {
            // When isSuccessful() is false, the throw sends control to the catch, which reports failure.
            if (!response.isSuccessful())
                throw new IllegalStateException("response is err " + response.message());
            else {
                String decode = response.body().string();
                String plain = StringDecoder.decode(decode);
                if (listener != null) {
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
