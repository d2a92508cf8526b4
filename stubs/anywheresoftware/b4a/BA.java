// B4A runtime stand-in: a component's context, which raises its subs as events.
package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.Method;

public class BA {
	public static Context applicationContext;
	public java.util.HashMap<String, Method> htSubs = new java.util.HashMap<>();
	public Object service;
	public Exception lastException;
	private boolean paused;
	public BA(Context context, Object layout, BA processBA, String packageName, String className) {
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
	}
	public void loadHtSubs(Class<?> c) {
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1), m);
	}
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		// throwErrorIfMissingSub is ignored here, so a missing sub always gives null; B4A throws
		// for a missing sub when it is true.
		if (m == null || paused && !allowDuringPause) return null;
		try {
			return m.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public void setActivityPaused(boolean value) { paused = value; }
	public Object runHook(String name, Object target, Object[] args) { return raiseEvent2(target, true, name, false, args); }
	public void setLastException(Exception e) { lastException = e; }
	public static void LogInfo(String message) { android.util.Log.i("B4A", message); }
	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }
	public static int switchObjectToInt(Object test, Object... values) { return java.util.Arrays.asList(values).indexOf(test); }
	public static String ObjectToString(Object o) { return String.valueOf(o); }
	public static CharSequence ObjectToCharSequence(Object o) { return String.valueOf(o); }
}
