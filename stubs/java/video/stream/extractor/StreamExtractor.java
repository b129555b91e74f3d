/*
 * Stand-in for the stream extractor library (video.stream.extractor), which can't be had here.
 * It asks the back-end stand-in (stubs/server/backend/BackendStub.java) for the streams of a watch
 * address such as http://youtube.com/watch?v=ID, through the JVM's proxy setting, and hands them to
 * onExtracted on the main thread, keyed by itag; null when the video is unknown or the fetch fails.
 */
package video.stream.extractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class StreamExtractor {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private Thread thread;

    public StreamExtractor(Context context) {
    }

    /** Fetches the streams of the watch address off the main thread. The two flags are accepted and unused. */
    public void extract(final String url, boolean parseDashManifest, boolean includeWebM) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final SparseArray<StreamFile> files = new SparseArray<>();
                StreamMeta meta = null;
                try {
                    JSONObject reply = new JSONObject(fetch(url));
                    JSONArray formats = reply.getJSONArray("formats");
                    for (int i = 0; i < formats.length(); i++) {
                        JSONObject f = formats.getJSONObject(i);
                        files.put(f.getInt("itag"), new StreamFile(new StreamFile.Format(f.getInt("height")), f.getString("url")));
                    }
                    meta = new StreamMeta();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final StreamMeta result = meta;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) onExtracted(result == null ? null : files, result);
                    }
                });
            }
        }, "stream-extractor");
        thread.start();
    }

    /** After this, onExtracted is not called. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (mayInterruptIfRunning && thread != null) thread.interrupt();
        return true;
    }

    public abstract void onExtracted(SparseArray<StreamFile> files, StreamMeta meta);

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
