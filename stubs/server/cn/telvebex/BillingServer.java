// Stand-in for the SMS billing HTTP service (loopback only): it answers code requests and refuses every code submit, so billing ends unpaid.
package cn.telvebex;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * GET ?payKey=..[&phone=..] gives 200 "ok" (a verify code goes out); GET with verifyCode=.. gives
 * 402 "unpaid". Port 0 picks a free port. Run: java cn.telvebex.BillingServer PORT.
 */
public final class BillingServer {
	/** Query string of each request, in order. */
	public final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
	private final HttpServer server;

	public BillingServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String query = ex.getRequestURI().getRawQuery();
				queries.add(query);
				boolean submit = ("&" + query).contains("&verifyCode=");
				byte[] body = (submit ? "unpaid" : "ok").getBytes("UTF-8");
				ex.sendResponseHeaders(submit ? 402 : 200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new BillingServer(Integer.parseInt(args[0]));
	}
}
