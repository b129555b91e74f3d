package app.net;

import i.M;
import i.g_2;
import i.h_2;

import java.io.IOException;

/**
 * Passes the response body through StringDecoder before handing it to the listener.
 */
public class DecodingCallback implements h_2 {
    public final HttpClient http;
    public final ResultListener listener;

    public DecodingCallback(HttpClient http, ResultListener listener) {
        this.http = http;
        this.listener = listener;
    }

    /**
     * The listener hears of the failure first. The call is then cancelled unless call.b() is true.
     */
    @Override
    public void a(g_2 call, IOException e) {
        if (listener != null) listener.onFailure();

        if (call != null && !call.b()) {
            call.cancel();
        }
    }

    /**
     * A non-success response, a decode error, or an exception thrown by onSuccess all end in
     * onFailure. The finally block runs on every path.
     */
    @Override
    public void a(g_2 call, M response) {
        try {
            // When r() is false, the throw sends control to the catch, which reports failure.
            if (!response.r())
                throw new IllegalStateException("response is err " + response.s());
            else {
                String decode = response.m().r();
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
            if (call != null && !call.b()) {
                call.cancel();
            }
        }
    }
}
