// B4A runtime stand-in: starts services and puts them in the foreground.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final android.app.Service service;
	public ServiceHelper(android.app.Service service) { this.service = service; }
	public static void init() {}
	public void StartForeground(int id, android.app.Notification notification) { service.startForeground(id, notification); }
	public void StopForeground(int id) { service.stopForeground(true); }
	public static class StarterHelper {
		public static void startServiceFromReceiver(android.content.Context context, Intent intent, boolean foreground, Class<?> c) { context.startService(intent); }
		public static boolean startFromServiceCreate(BA ba, boolean b) { return true; }
		public static boolean onStartCommand(BA ba, Runnable handleStart) { handleStart.run(); return true; }
		public static void addWaitForLayout(Runnable r) { r.run(); }
		public static void removeWaitForLayout() {}
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) { return new IntentWrapper(); }
	}
}
