/*
 * Sends tagged GET requests through one lazily built OkHttp client held by a lazily created
 * singleton. get passes the body through DecodingCallback so the listener receives decoded text,
 * while getWithUserAgent sends a browser User-Agent and uses PlainCallback for the raw text.
 * cancelCalls finds requests again by their tags.
 */
package app.net;

import android.net.Uri;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HttpClient {
    public static HttpClient instance;
    public OkHttpClient client = null;

    public static HttpClient getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) instance = new HttpClient();
            }
        }
        return instance;
    }


    public OkHttpClient getClient() {
        // Later calls reuse the cached client, so the timeouts below take effect only on the first
        // build.
        if (client != null) return client;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(2L, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);
        client = builder.build();
        return client;
    }

    public void get(String link, Map<String, String> params, String tag, ResultListener l) {

        Request.Builder builder = new Request.Builder();
        Uri uri = buildUrl(link, params);
        builder.url(uri.toString());
        builder.get();
        // The tag lets cancelCalls find this request later.
        builder.tag(tag == null ? "" : tag);

        Request request = builder.build();
        Call call = getClient().newCall(request);
        // enqueue returns at once; the callback runs later on an OkHttp dispatcher thread, not on
        // the caller's thread.
        call.enqueue(new DecodingCallback(this, l));
    }

    public void getWithUserAgent(String url, Map<String, String> params, String tag, ResultListener l) {
        Request.Builder builder = new Request.Builder();
        builder.url(buildUrl(url, params).toString());
        builder.get();
        // This header is set for this request only; get sends no such header.
        builder.header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/72.0.3626.96 Safari/537.36");
        builder.tag(tag == null ? "" : tag);
        Request request = builder.build();
        getClient().newCall(request).enqueue(new PlainCallback(this, l));
    }

    public final Uri buildUrl(String link, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(link).buildUpon();
        // A null or empty map returns the parsed link with no query parameters added.
        if (params == null) return builder.build();
        if (params.size() == 0) return builder.build();
        Object[] keys = params.keySet().toArray();
        for (Object key : keys) {
            String k = String.valueOf(key);
            String v = params.get(key);
            // A null value is sent as an empty parameter, so {q=null} appends "q=" to the query.
            if (v == null) v = "";
            builder.appendQueryParameter(k, v);
        }
        return builder.build();
    }


    /**
     * A null tag does nothing. The first list matches when a call's tag contains this tag, the second
     * only on an exact match, so "ab" cancels tag "abc" only in the first. Errors are printed and
     * swallowed.
     */
    public void cancelCalls(String tag) {
        if (tag == null) return;
        try {
            for (Call call : getClient().dispatcher().queuedCalls()) {
                // Every tag contains the empty string, so cancelCalls("") cancels every queued
                // call, but only running calls whose tag is exactly empty.
                if (call.request().tag().toString().contains(tag)) {
                    call.cancel();
                }
            }
            for (Call call : getClient().dispatcher().runningCalls()) {
                if (call.request().tag().toString().equals(tag)) {
                    call.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
