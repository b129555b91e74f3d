package app.net;

import i.M;
import i.g_2;
import i.h_2;

import java.io.IOException;

/**
 * Same flow as DecodingCallback, but the body reaches the listener undecoded.
 */
public class PlainCallback implements h_2 {
    public final HttpClient http;
    public final ResultListener listener;

    public PlainCallback(HttpClient http, ResultListener listener) {
        this.http = http;
        this.listener = listener;
    }

    @Override
    public void a(g_2 call, IOException e) {
        if (listener != null) listener.onFailure();

        if (call != null && !call.b()) {
            call.cancel();
        }
    }

    /**
     * If onSuccess throws, onFailure is also called for the same response.
     */
    @Override
    public void a(g_2 call, M response) {
        try {
            if (!response.r())
                throw new IllegalStateException("response is err " + response.s());
            else {
                // The body is read only when a listener is set.
                if (listener != null) {
                    String plain = response.m().r();
                    listener.onSuccess(plain);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure();
            }
            e.printStackTrace();
        } finally {
            if (call != null && !call.b()) {
                call.cancel();
            }
        }
    }
}
