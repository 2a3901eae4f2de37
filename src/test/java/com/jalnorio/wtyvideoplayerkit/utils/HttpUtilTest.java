/*
 * Runs HttpUtil requests against a local JDK HttpServer and checks what arrives: method, path,
 * form body and headers. The headers include the cookies kept in the WebView cookie store for
 * VideoConfig.domainUrl. The server records each request in a queue and answers "ok", with status
 * 500 for paths starting with /fail. The callbacks run on the main looper, so each test idles that
 * looper until the shared callback stores an answer, then takes the recorded request.
 */
package com.jalnorio.wtyvideoplayerkit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import com.jalnorio.webkit.wtymainframekit.MainActivity;
import com.jalnorio.wtyvideoplayerkit.quantity.VideoConfig;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    /** What the server received: method, path and query, headers, body. */
    private static class Received {
        String method, uri, body;
        Headers headers;
    }

    /**
     * A blocking queue hands requests recorded on the server's thread over to the test thread.
     */
    private final BlockingQueue<Received> received = new LinkedBlockingQueue<>();
    private HttpServer server;
    private String base;
    /**
     * Last callback result, set on the main thread and cleared by awaitAnswer; "error" marks
     * onError.
     */
    private String answer;

    private final StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            answer = "error";
        }

        @Override
        public void onResponse(String response, int id) {
            answer = response;
        }
    };

    @Before
    public void startAppAndServer() throws Exception {
        // Starting MainActivity fills the static activity fields before any request is made.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Port 0 lets the system pick a free port, which is read back to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Received r = new Received();
            r.method = exchange.getRequestMethod();
            r.uri = exchange.getRequestURI().toString();
            r.headers = exchange.getRequestHeaders();
            r.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(r);
            byte[] out = "ok".getBytes(StandardCharsets.UTF_8);
            // A 500 status reaches the callback as onError.
            exchange.sendResponseHeaders(r.uri.startsWith("/fail") ? 500 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Pointing domainUrl at the server makes the cookie lookup use the cookies set just below
        // for this host.
        VideoConfig.domainUrl = base;
        CookieManager.getInstance().setCookie(base, "a=1");
        // Together the two cookies give the Cookie header "a=1; UC00OOIIll11=uc" and the named
        // cookie value "uc".
        CookieManager.getInstance().setCookie(base, "UC00OOIIll11=uc");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Idles the main looper, where the callback is called, until it is. */
    private String awaitAnswer() throws InterruptedException {
        // At most 1000 rounds of 10ms, about 10 seconds, before giving up with null.
        for (int i = 0; answer == null && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String result = answer;
        // Clearing the answer keeps the next request's answer apart from this one.
        answer = null;
        return result;
    }

    @Test
    public void sendsParamsAndUserCookies() throws Exception {
        // OkPostVideoUrl sends the token header along with the cookie headers.
        HttpUtil.OkPostVideoUrl("tok", base + "/video", Collections.singletonMap("k", "v"), callback);
        assertEquals("ok", awaitAnswer());
        Received post = received.take();
        assertEquals("POST", post.method);
        assertEquals("k=v", post.body);
        // The Cookie header carries the whole cookie string, and the named cookie is also sent as
        // a header of its own.
        assertEquals("a=1; UC00OOIIll11=uc", post.headers.getFirst("Cookie"));
        assertEquals("uc", post.headers.getFirst("UC00OOIIll11"));
        assertEquals("tok", post.headers.getFirst("token"));

        // The query already in the URL is kept as it is.
        HttpUtil.OkGet(base + "/list?page=2", callback);
        assertEquals("ok", awaitAnswer());
        Received get = received.take();
        assertEquals("GET /list?page=2", get.method + " " + get.uri);
        assertEquals("uc", get.headers.getFirst("UC00OOIIll11"));
    }

    @Test
    public void plainPostsSendTheirFormAndCookie() throws Exception {
        HttpUtil.OkPost(base + "/map", Collections.singletonMap("k", "v"), callback);
        assertEquals("ok", awaitAnswer());
        Received map = received.take();
        assertEquals("k=v", map.body);
        assertEquals("a=1; UC00OOIIll11=uc", map.headers.getFirst("Cookie"));
        // Plain posts send no token header.
        assertNull(map.headers.getFirst("token"));

        HttpUtil.OkPost(base + "/entity", "{\"a\":1}", callback);
        assertEquals("ok", awaitAnswer());
        // A string entity is sent URL-encoded as a form field named entity.
        assertEquals("entity=%7B%22a%22%3A1%7D", received.take().body);
    }

    @Test
    public void errorPaths() throws Exception {
        // The ftp URL must neither throw out of OkGet nor reach the server; only the /fail request
        // is recorded.
        HttpUtil.OkGet("ftp://127.0.0.1/list", callback);
        HttpUtil.OkGet(base + "/fail", callback);
        assertEquals("error", awaitAnswer());
        assertEquals("/fail", received.take().uri);
        assertTrue(received.isEmpty());

        // With no cookies stored, both cookie headers are still sent, as empty strings.
        CookieManager.getInstance().removeAllCookies(null);
        HttpUtil.OkGet(base + "/nocookie", callback);
        assertEquals("ok", awaitAnswer());
        Received noCookie = received.take();
        assertEquals("", noCookie.headers.getFirst("Cookie"));
        assertEquals("", noCookie.headers.getFirst("UC00OOIIll11"));
    }
}
