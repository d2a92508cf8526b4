// B4A runtime stand-in: a timer that ticks on the main thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
	private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	private BA ba;
	private String event;
	private long interval;
	private final Runnable tick = new Runnable() {
		public void run() {
			handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event);
		}
	};
	public void Initialize(BA ba, String eventName, long interval) { this.ba = ba; event = eventName + "_tick"; this.interval = interval; }
	public void setEnabled(boolean enabled) {
		handler.removeCallbacks(tick);
		if (enabled) handler.postDelayed(tick, interval);
	}
}
