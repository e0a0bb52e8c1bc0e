/*
 * Tests AsyncRequestSender against a local HTTP server on a free port. The server always answers
 * {"status":"SUCCESS"}, with 200 for a POST to any path except /error and 500 otherwise. send is
 * expected to return SUCCESS for a 200, and FAIL both for a 500 and for a port where nothing
 * listens. sendAsync is expected to hand the same status to the listener, and a call with a null
 * listener must neither throw nor stop a later call from reporting. The results are awaited with
 * AppTestBase's waitUntil, because sendAsync returns before the answer arrives.
 */
package net.solvefen;

import static org.junit.Assert.assertEquals;

import cn.obtebex.zsms.AppTestBase;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Sends a request as a JSON POST and reads the status the endpoint answers. */
public class AsyncRequestSenderTest extends AppTestBase {

    private HttpServer server;
    private String base;

    @Before
    public void startEndpoint() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back after start to
        // build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"SUCCESS\"}".getBytes(StandardCharsets.UTF_8);
            // The body says SUCCESS even with a 500, so a FAIL for /error proves that the sender
            // judges the status code and not only the body.
            int code = "POST".equals(exchange.getRequestMethod())
                    && !exchange.getRequestURI().getPath().equals("/error") ? 200 : 500;
            // The length is announced before the body is written, and close ends the exchange so
            // that the client sees a complete response.
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopEndpoint() {
        server.stop(0);
    }

    /**
     * The socket is bound to a free port and closed on return, so the URL names a port with no
     * listener and the connection is refused.
     */
    private static String closedPortUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    @Test
    public void sendReturnsTheAnsweredStatusOrFail() throws Exception {
        AsyncRequestSender sender = new AsyncRequestSender();
        assertEquals(Response.Status.SUCCESS, sender.send(new Request(base + "/send")));
        assertEquals(Response.Status.FAIL, sender.send(new Request(base + "/error")));
        assertEquals(Response.Status.FAIL, sender.send(new Request(closedPortUrl())));
    }

    @Test
    public void sendAsyncReportsTheStatusToTheListener() throws Exception {
        AsyncRequestSender sender = new AsyncRequestSender();
        List<Response.Status> results = new ArrayList<Response.Status>();
        sender.sendAsync(new Request(base + "/send"), results::add);
        waitUntil("the status", () -> results.size() == 1);
        sender.sendAsync(new Request(closedPortUrl()), results::add);
        waitUntil("the failure", () -> results.size() == 2);
        assertEquals(Response.Status.SUCCESS, results.get(0));
        assertEquals(Response.Status.FAIL, results.get(1));

        // Only one result is added across this call and the next: the null listener reports
        // nothing, and the count of three shows that the next call still reported.
        sender.sendAsync(new Request(base + "/send"), null);
        sender.sendAsync(new Request(base + "/send"), results::add);
        waitUntil("the last status", () -> results.size() == 3);
        assertEquals(Response.Status.SUCCESS, results.get(2));
    }
}
