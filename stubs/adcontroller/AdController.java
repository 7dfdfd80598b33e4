package adcontroller;

import java.io.IOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the ad controller that HTTPPost asks (http://ads.example/vAppAdsController): an
 * HTTP server on this machine that answers the POST carrying RequestCode "get" with the header
 * VservAppAdsEnabled set to the value it was started with. The game reaches it through the JVM's
 * proxy setting: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 *
 * <pre>
 * java -cp target/classes adcontroller.AdController PORT VALUE
 * </pre>
 */
public class AdController implements HttpHandler {

	private final HttpServer server;
	private final String enabled;
	/** The smAppId and RequestCode headers of the last request, and how many came. */
	public volatile String appId, requestCode;
	public volatile int requests;

	public AdController(int port, String enabled) throws IOException {
		this.enabled = enabled;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/vAppAdsController", this);
		server.start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		appId = exchange.getRequestHeaders().getFirst("smAppId");
		requestCode = exchange.getRequestHeaders().getFirst("RequestCode");
		requests++;
		System.out.println("ad controller: " + exchange.getRequestMethod() + " smAppId=" + appId
				+ " RequestCode=" + requestCode);
		boolean asked = exchange.getRequestMethod().equals("POST") && "get".equals(requestCode);
		if (asked) {
			exchange.getResponseHeaders().set("VservAppAdsEnabled", enabled);
		}
		exchange.sendResponseHeaders(asked ? 200 : 400, -1);
		exchange.close();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		AdController controller = new AdController(Integer.parseInt(args[0]), args[1]);
		System.out.println("ad controller on 127.0.0.1:" + controller.getPort() + " answers " + args[1]);
	}
}
