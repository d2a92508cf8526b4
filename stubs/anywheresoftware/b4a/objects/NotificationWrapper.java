// B4A runtime stand-in: builds a notification that opens an activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private final android.content.Context context = BA.applicationContext;
	private Notification.Builder builder;
	/**
	 * Sets no defaults, while the B4A library's Initialize turns on sound, vibration and light.
	 */
	public void Initialize() { builder = new Notification.Builder(context); }
	public void setIcon(String name) { builder.setSmallIcon(context.getResources().getIdentifier(name, "drawable", context.getPackageName())); }
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		builder.setContentTitle(title).setContentText(body)
				.setContentIntent(android.app.PendingIntent.getActivity(context, 0, new android.content.Intent(context, (Class<?>) activity), 0));
	}
	public Notification getObject() { return builder.build(); }
}
