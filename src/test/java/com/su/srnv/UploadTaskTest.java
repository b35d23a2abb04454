/*
 * Each test starts a loopback HttpServer whose /upload handler records every request as its
 * method, X-APIKEY, Content-Type and UTF-8 body, then answers {} with the status held in status.
 * upload() runs UploadTask on a worker thread, joins it, and checks that no code arrives before
 * idle() and exactly one arrives after. The tests show that a 200 answer gives code 2, a 500 gives
 * 1, and no active network gives 0 with no request sent.
 */
package com.su.srnv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.upload.UploadTask;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** UploadTask posts to a server and delivers its result code on the main looper. */
public class UploadTaskTest extends AppTestCase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The server's handler thread writes this list and the test thread reads it, so it is a
     * copy-on-write list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    private HttpServer server;
    /**
     * The test thread sets this and the handler thread reads it when it answers, so it is
     * volatile.
     */
    private volatile int status = 200;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which upload() reads back. Backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/upload", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-APIKEY")
                        + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                        + " " + new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void uploadDeliversSuccess() throws Exception {
        assertEquals(Integer.valueOf(2), upload("{\"words\":1200}"));
        assertEquals(1, received.size());
        assertEquals("POST key-1 application/json {\"words\":1200}", received.get(0));
    }

    @Test
    public void noNetworkAndServerErrorDeliverTheirCodes() throws Exception {
        status = 500;
        assertEquals(Integer.valueOf(1), upload("{}"));
        assertEquals(1, received.size());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the task must report 0 without sending a request, and received
        // staying at 1 proves that.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(Integer.valueOf(0), upload("{}"));
        assertEquals(1, received.size());
    }

    /** Runs the task off the main thread, as a caller would, and returns the delivered code. */
    private Integer upload(String body) throws Exception {
        // This is cleared so that this call's single delivery sits at index 0.
        codes.clear();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
        Thread worker = new Thread(new UploadTask(url, "key-1", body, codes::add, context));
        worker.start();
        worker.join(20000);
        // The list is still empty after the worker has ended, which shows the code is posted to
        // the main looper rather than called on the worker thread.
        assertTrue(codes.isEmpty());
        idle();
        assertEquals(1, codes.size());
        return codes.get(0);
    }
}
