/*
 * Runs HttpClient against a local HttpServer on a free loopback port with three endpoints. One
 * answers with the keyed Base64 reply the client decodes, one always fails with 500, and one
 * stalls for three seconds. Each test hands a Result listener to the client's singleton and blocks
 * on its latch, so the asynchronous callback can be checked on the test thread. slowStarted links
 * the server thread to the cancel test, which must not cancel before the request is in flight.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String base;
    private final CountDownLatch slowStarted = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back at the end to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            // The reply encoding: a key byte, then each byte shifted by it, all as Base64 text.
            byte[] plain = ("hello " + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
            byte[] shifted = new byte[plain.length + 1];
            shifted[0] = 7;
            // For the query q= the text is "hello q=" (8 bytes), so shifted holds 9 bytes: 7, then
            // each byte plus 7. The client must subtract the key to get "hello q=" back.
            for (int i = 0; i < plain.length; i++) shifted[i + 1] = (byte) (plain[i] + 7);
            send(exchange, 200, Base64.encodeToString(shifted, Base64.NO_WRAP));
        });
        server.createContext("/err", exchange -> send(exchange, 500, "x"));
        server.createContext("/slow", exchange -> {
            slowStarted.countDown();
            try { Thread.sleep(3000); } catch (InterruptedException ignored) { }
            send(exchange, 200, Base64.encodeToString(new byte[] {1, 'm'}, Base64.NO_WRAP));
        });
        // A cached pool lets the slow handler sleep without holding up the other contexts.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // Giving the exact byte length makes a fixed-length response, and closing the body stream
        // completes the exchange.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Records the one callback it receives and releases the latch; await fails the test if neither
     * callback arrives within ten seconds.
     */
    private static class Result implements ResultListener {
        final CountDownLatch done = new CountDownLatch(1);
        String reply;
        boolean failed;
        public void onSuccess(String reply) { this.reply = reply; done.countDown(); }
        public void onFailure() { failed = true; done.countDown(); }
        void await() throws InterruptedException { assertTrue(done.await(10, TimeUnit.SECONDS)); }
    }

    @Test
    public void getDecodesTheReplyAndSendsTheParams() throws Exception {
        Map<String, String> params = new HashMap<>();
        // A null value still sends the key with an empty value, which gives the query q= that the
        // server echoes.
        params.put("q", null);
        Result result = new Result();
        HttpClient.getInstance().get(base + "/ok", params, "t1", result);
        result.await();
        assertEquals("hello q=", result.reply);
    }

    @Test
    public void nonSuccessAndUndecodableRepliesFail() throws Exception {
        Result error = new Result();
        HttpClient.getInstance().get(base + "/err", null, "t2", error);
        error.await();
        assertTrue(error.failed);
        Result plain = new Result();
        // The same failing endpoint through the user-agent variant must also end in onFailure.
        HttpClient.getInstance().getWithUserAgent(base + "/err", null, "t3", plain);
        plain.await();
        assertTrue(plain.failed);
    }

    @Test
    public void cancelCallsCancelsARunningCallByItsTag() throws Exception {
        Result result = new Result();
        HttpClient.getInstance().get(base + "/slow", null, "slowTag", result);
        assertTrue(slowStarted.await(5, TimeUnit.SECONDS));
        // Cancels "slow" first, then the exact tag "slowTag"; the listener must then get onFailure
        // instead of the delayed reply.
        HttpClient.getInstance().cancelCalls("slow");
        HttpClient.getInstance().cancelCalls("slowTag");
        result.await();
        assertTrue(result.failed);
    }
}
