package app.net;

import android.net.Uri;

import i.E;
import i.J;
import i.g_2;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared singleton. Every request goes through one lazily built client.
 */
public final class HttpClient {
    public static HttpClient instance;
    public E client = null;

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) instance = new HttpClient();
            }
        }
        return instance;
    }


    /**
     * Built on first use with a 2-second and two 5-second timeouts, then reused by every later
     * call.
     */
    public E getClient() {
        if (client != null) return client;
        E.a_2 builder = new E.a_2();
        builder.a(2L, TimeUnit.SECONDS);
        builder.b(5, TimeUnit.SECONDS);
        builder.c(5, TimeUnit.SECONDS);
        client = builder.a();
        return client;
    }

    /**
     * The reply body is decoded by DecodingCallback before the listener sees it.
     */
    public void get(String link, Map<String, String> params, String tag, ResultListener l) {

        J.a_2 builder = new J.a_2();
        Uri uri = buildUrl(link, params);
        builder.b(uri.toString());
        builder.b();
        // The tag lets cancelCalls find this request later.
        builder.a(tag == null ? "" : (Object) tag);

        J request = builder.a();
        g_2 call = getClient().a(request);
        call.a(new DecodingCallback(this, l));
    }

    /**
     * Same as get, but sends a fixed browser User-Agent and passes the body raw through
     * PlainCallback.
     */
    public void getWithUserAgent(String url, Map<String, String> params, String tag, ResultListener l) {
        J.a_2 builder = new J.a_2();
        builder.b(buildUrl(url, params).toString());
        builder.b();
        builder.a("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.96 Safari/537.36");
        builder.a(tag == null ? "" : (Object) tag);
        J request = builder.a();
        getClient().a(request).a(new PlainCallback(this, l));
    }

    /**
     * Null or empty params return the parsed link with no query added. Null values become empty,
     * so {q=null} appends "q=". Parameters follow the map's iteration order.
     */
    public final Uri buildUrl(String link, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(link).buildUpon();
        if (params == null) return builder.build();
        if (params.size() == 0) return builder.build();
        Object[] keys = params.keySet().toArray();
        for (Object key : keys) {
            String k = String.valueOf(key);
            String v = params.get(key);
            if (v == null) v = "";
            builder.appendQueryParameter(k, v);
        }
        return builder.build();
    }


    /**
     * A null tag does nothing. The first list matches when the tag contains classType, the second
     * only on an exact match, so "ab" cancels tag "abc" only in the first. Errors are printed and
     * swallowed.
     */
    public void cancelCalls(String classType) {
        if (classType == null) return;
        try {
            for (g_2 call : getClient().i().c()) {
                if (call.a().g().toString().contains(classType.toString())) {
                    call.cancel();
                }
            }
            for (g_2 call : getClient().i().d()) {
                if (call.a().g().toString().equals(classType)) {
                    call.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
