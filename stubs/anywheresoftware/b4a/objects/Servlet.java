// B4A runtime stand-in: the request and response of an HttpServer event.
package anywheresoftware.b4a.objects;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;

public class Servlet {
	public static class ServletRequestWrapper {
		private final HttpExchange exchange;
		public ServletRequestWrapper(HttpExchange exchange) { this.exchange = exchange; }
		public String getRequestURI() { return exchange.getRequestURI().getPath(); }
		/**
		 * Reads only the URL query, not the form fields of a POST body that a servlet's
		 * getParameter also returns.
		 */
		public String GetParameter(String name) {
			var m = java.util.regex.Pattern.compile("(^|&)" + name + "=([^&]*)").matcher("" + exchange.getRequestURI().getRawQuery());
			return m.find() ? java.net.URLDecoder.decode(m.group(2), StandardCharsets.UTF_8) : "";
		}
	}
	public static class ServletResponseWrapper {
		private final HttpExchange exchange;
		private int status = 200;
		public ServletResponseWrapper(HttpExchange exchange) { this.exchange = exchange; }
		public void setStatus(int status) { this.status = status; }
		public void SendString(String text) throws java.io.IOException {
			byte[] body = text.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		}
	}
}
