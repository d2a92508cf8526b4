// B4A runtime stand-in: the phone's IP address.
package anywheresoftware.b4a.objects;

import java.util.Collections;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		public String GetMyIP() throws java.net.SocketException {
			for (var n : Collections.list(java.net.NetworkInterface.getNetworkInterfaces()))
				for (var a : Collections.list(n.getInetAddresses()))
					if (a instanceof java.net.Inet4Address && !a.isLoopbackAddress()) return a.getHostAddress();
			return "127.0.0.1";
		}
	}
}
