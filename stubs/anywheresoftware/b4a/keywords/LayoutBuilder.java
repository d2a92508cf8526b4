// B4A runtime stand-in: loads, scales and scripts a layout.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.*;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.*;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public ViewWrapper vw;
	}
	private static double rate;
	public static void setScaleRate(double r) { rate = r; }
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double s = 1 + rate * ((dm.widthPixels + dm.heightPixels) / (dm.density * (320 + 480)) - 1);
		for (var a : views.values()) {
			ViewWrapper w = a.vw;
			w.setLeft((int) (w.getLeft() * s));
			w.setTop((int) (w.getTop() * s));
			w.setWidth((int) (w.getWidth() * s));
			w.setHeight((int) (w.getHeight() * s));
		}
	}
	public static void loadLayout(String name, BA ba) throws Exception {
		Class<?> c = ba.htSubs.get("activity_create").getDeclaringClass();
		Activity activity = (Activity) c.getField("mostCurrent").get(null);
		// Uses an Android layout resource of this name; B4A reads the designer's .bal file
		// instead.
		activity.setContentView(activity.getResources().getIdentifier(name, "layout", activity.getPackageName()));
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		ArrayDeque<View> queue = new ArrayDeque<>(List.of(activity.findViewById(android.R.id.content)));
		while (!queue.isEmpty()) {
			View v = queue.poll();
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
			if (!(v.getTag() instanceof String)) continue;
			String tag = (String) v.getTag();
			ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
			a.vw = new ViewWrapper();
			for (var f : c.getFields())
				if (f.getName().equals("_" + tag)) f.set(activity, a.vw = (ViewWrapper) f.getType().getConstructor().newInstance());
			a.vw.view = v;
			v.setOnClickListener(x -> ba.raiseEvent(x, tag + "_click"));
			views.put(tag, a);
		}
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Only LS_general runs; B4A also runs the script of the variant chosen for the screen.
		Class.forName(c.getPackage().getName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, dm.widthPixels, dm.heightPixels, Common.Density);
	}
}
