/*
 * Shows the app's single screen and switches the SMS server service on and off. The first onCreate
 * in a process builds the shared processBA, registers the underscore subs as events and resets the
 * globals of this class and serverservice. Then activity_create loads the layout and shows the
 * device's IP. _setdata and _setres copy the static strings into the labels.
 */
package jack.sms.modem;

import anywheresoftware.b4a.BA;

public class main extends android.app.Activity {
	public static main mostCurrent;
	public static BA processBA;
	private static boolean processGlobalsInitialized;
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so only the first activity of a process builds it; a recreated
		// activity reuses it and its sub table.
		boolean firstTime = processBA == null;
		if (firstTime) {
			processBA = new BA(this, null, null, "jack.sms.modem", "jack.sms.modem.main");
			// Must come before any raiseEvent, because events are looked up by the sub name
			// without its underscore.
			processBA.loadHtSubs(main.class);
			initializeProcessGlobals();
		}
		processBA.raiseEvent(null, "activity_create", firstTime);
	}
	@Override
	public void onResume() { super.onResume(); processBA.setActivityPaused(false); }
	@Override
	public void onPause() { super.onPause(); processBA.setActivityPaused(true); }
	public static Class<?> getObject() { return main.class; }
	public static void initializeProcessGlobals() {
		if (processGlobalsInitialized) return;
		processGlobalsInitialized = true;
		try {
			main._process_globals();
			serverservice._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public static String _rescode = "";
public static String _phonenum = "";
public static String _msgbody = "";
/**
 * Set by LayoutBuilder.loadLayout from the view whose tag is the field name without its
 * underscore; null until the layout is loaded.
 */
public anywheresoftware.b4a.objects.LabelWrapper _ip = null;
public anywheresoftware.b4a.objects.LabelWrapper _num = null;
public anywheresoftware.b4a.objects.LabelWrapper _msg = null;
public anywheresoftware.b4a.objects.LabelWrapper _result = null;
public static String  _process_globals() throws Exception{
_rescode = "";
_phonenum = "";
_msgbody = "";
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout("main",processBA);
mostCurrent._ip.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper().GetMyIP()));
return "";
}
public static String  _on_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(processBA,serverservice.getObject());
return "";
}
public static String  _off_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,serverservice.getObject());
return "";
}
public static String  _setdata() throws Exception{
mostCurrent._num.setText(BA.ObjectToCharSequence(_phonenum));
mostCurrent._msg.setText(BA.ObjectToCharSequence(_msgbody));
return "";
}
public static String  _setres() throws Exception{
mostCurrent._result.setText(BA.ObjectToCharSequence(_rescode));
return "";
}
}
