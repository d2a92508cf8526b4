// B4A runtime stand-in: the keywords that the code calls.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import anywheresoftware.b4a.BA;

public class Common {
	public static final Object Null = null;
	public static final boolean True = true, False = false;
	public static float Density = 1;
	public static void DoEvents() throws InterruptedException { Thread.sleep(10); }
	public static void CallSubNew(BA ba, Object component, String sub) throws Exception {
		BA target = (BA) Class.forName(BA.applicationContext.getPackageName() + "." + ((String) component).toLowerCase()).getField("processBA").get(null);
		// Unlike B4A's CallSub, which runs the sub at once, this posts it to the main looper.
		if (target != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> target.raiseEvent(null, sub));
	}
	public static void LogImpl(String logId, String message, int color) { BA.LogInfo(message); }
	public static Exception LastException(BA ba) { return ba.lastException; }
	public static void StartService(BA ba, Object c) { BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) c)); }
	public static void StopService(BA ba, Object c) { BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) c)); }
}
