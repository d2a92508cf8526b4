// B4A runtime stand-in: an HTTP server on the JDK's.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class HttpServer {
	private BA ba;
	private String event;
	private com.sun.net.httpserver.HttpServer server;
	public void Initialize(BA ba, String eventName) { this.ba = ba; event = eventName + "_handlerequest"; }
	public void Start(int port) throws java.io.IOException {
		server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(port), 0);
		server.createContext("/", x -> ba.raiseEvent(this, event, new Servlet.ServletRequestWrapper(x), new Servlet.ServletResponseWrapper(x)));
		server.start();
	}
	public void Stop() { server.stop(0); }
}
