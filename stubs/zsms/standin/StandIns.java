// Starts the stand-ins of the two servers that the app talks to and that can't be had: the zsms
// backend (BackendStandIn, at /api) and the pay gateway (PayGatewayStandIn, at /gateway and
// /pay_notify), on one HTTP server at 127.0.0.1, port from the system property zsms.standin.port
// (default 18080, the port the app's string resources name). It also serves the pictures that the
// backend's icon and ad addresses point at (/img/<name>.png, one colour each).
//
// Robolectric loads these classes once per sandbox, so a JVM may hold several copies of them:
// start() of a copy that finds the port taken asks the server there to leave when it belongs to
// this same JVM (another copy), then takes the port over with its own state.
package zsms.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandIns {

	private static final String JVM = ManagementFactory.getRuntimeMXBean().getName();

	private static HttpServer server;
	private static ExecutorService executor;

	/** Starts the server unless this copy already runs it. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			HttpServer s = bind(port());
			s.createContext("/api", new BackendStandIn());
			PayGatewayStandIn gateway = new PayGatewayStandIn();
			s.createContext("/gateway", gateway);
			s.createContext("/pay_notify", gateway);
			s.createContext("/img/", new ImageHandler());
			s.createContext("/standin/leave", new LeaveHandler());
			executor = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, "zsms-standin");
				t.setDaemon(true);
				return t;
			});
			s.setExecutor(executor);
			// the server's dispatcher thread takes the daemon flag of the thread that starts it
			Thread starter = new Thread(s::start, "zsms-standin-start");
			starter.setDaemon(true);
			starter.start();
			starter.join();
			server = s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}

	/** Clears the users, codes, orders and paid trades that the stand-ins keep. */
	public static void reset() {
		BackendStandIn.reset();
		PayGatewayStandIn.reset();
	}

	public static int port() {
		return Integer.getInteger("zsms.standin.port", 18080);
	}

	/** http://127.0.0.1:port, the root that the stand-ins' own addresses start with. */
	public static String root() {
		return "http://127.0.0.1:" + port();
	}

	/** Starts the stand-ins and blocks, for a manual run. */
	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("zsms stand-ins at " + root() + " (/api, /gateway, /pay_notify)");
		Thread.currentThread().join();
	}

	private static HttpServer bind(int port) throws IOException, InterruptedException {
		for (int i = 0;; i++) {
			try {
				return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (BindException e) {
				if (i == 0) {
					askToLeave(port);
				} else if (i >= 30) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	private static void askToLeave(int port) {
		try {
			URL url = new URL(root() + "/standin/leave?jvm=" + URLEncoder.encode(JVM, "UTF-8"));
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setConnectTimeout(1000);
			c.setReadTimeout(1000);
			c.getResponseCode();
			c.disconnect();
		} catch (IOException e) {
			// nobody answers: the port is someone else's
		}
	}

	private static synchronized void leave(HttpServer s) {
		if (server == s) {
			server = null;
			s.stop(0);
			executor.shutdown();
		}
	}

	/** Leaves the port to another copy of these classes in the same JVM. */
	private static class LeaveHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			boolean same = JVM.equals(query(exchange.getRequestURI().getRawQuery()).get("jvm"));
			send(exchange, same ? 200 : 403, "text/plain; charset=UTF-8", (same ? "leaving" : "not yours").getBytes(StandardCharsets.UTF_8));
			if (same) {
				final HttpServer s = exchange.getHttpContext().getServer();
				new Thread(() -> leave(s)).start();
			}
		}
	}

	/** A 24x24 picture of one colour, the colour picked from the name. */
	private static class ImageHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String name = exchange.getRequestURI().getPath().substring("/img/".length());
			BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
			Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
			for (int y = 0; y < 24; y++) {
				for (int x = 0; x < 24; x++) {
					image.setRGB(x, y, color.getRGB());
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			send(exchange, 200, "image/png", png.toByteArray());
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (raw == null) {
			return params;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			if (key.length() > 0) {
				params.put(decode(key), decode(value));
			}
		}
		return params;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			// the pay gateway's callers leave most values unencoded
			return s;
		}
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
