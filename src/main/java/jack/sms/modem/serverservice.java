/*
 * Runs an HTTP server inside an Android foreground service, turning requests on /send into
 * multipart SMS messages. onCreate builds the process-wide BA once and raises service_create,
 * which starts the server on port 2223, shows the notification and prepares a 3000 ms timer. Each
 * /send request copies phone and sms into fields of main, sends the message, then loops on
 * DoEvents until the timer tick sets _flag before replying. _flag, _timer1 and main's fields are
 * static state shared between the request handler, the tick handler and Main's SetData/SetRes
 * subs.
 */
package jack.sms.modem;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class serverservice extends  android.app.Service{
	/**
	 * Forwards any broadcast to the service; the original intent is attached under the extra
	 * "b4a_internal_intent" so the start handling can recover it.
	 */
	public static class serverservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			
			BA.LogInfo("** Receiver (serverservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, serverservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Assigned in onCreate and cleared in onDestroy; the static handlers reach _service and _main
     * through it, so they can only run while an instance exists.
     */
    static serverservice mostCurrent;
	public static BA processBA;
	private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return serverservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs once per process; a recreated service reuses the existing BA and
        // its table of subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "jack.sms.modem", "jack.sms.modem.serverservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Any failure of main.initializeProcessGlobals is rethrown as RuntimeException,
                // which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart searches for "service_start".
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
		_service = new anywheresoftware.b4a.objects.ServiceHelper(this);
		processBA.service = this;
		
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "jack.sms.modem.serverservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when startFromServiceCreate returns true; otherwise
        // onStartCommand raises it later through the deferred runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (serverservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper.onStartCommand accepts the runnable, nothing more happens here.
    	// Otherwise create and start go into one runnable queued behind the layout wait, so
    	// service_create always fires before handleStart.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (serverservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not restart the service after killing it unless a
		// new start command arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (serverservice) Start **");
    	// _service_start takes an IntentWrapper, so the one-parameter branch applies and the
    	// intent is wrapped before the event is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (serverservice) Destroy **");
		// The event fires while processBA.service and mostCurrent are still set, so
		// _service_destroy can call mostCurrent._service.StopForeground before both are cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.HttpServer _server = null;
public static anywheresoftware.b4a.phone.Phone.PhoneSms _sm = null;
public static int _port = 0;
public static boolean _flag = false;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public jack.sms.modem.main _main = null;
/**
 * Resets the shared statics; the timer is only constructed here and is initialized in
 * _service_create.
 */
public static String  _process_globals() throws Exception{
_server = new anywheresoftware.b4a.objects.HttpServer();
_sm = new anywheresoftware.b4a.phone.Phone.PhoneSms();
_port = 2223;
_flag = false;
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _sendlargesms(String _phone,String _message) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _sms = null;
Object _parts = null;
_sms = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Calls SmsManager.getDefault through reflection and keeps the result as the target for the calls
// below.
_sms.Target = _sms.RunStaticMethod("android.telephony.SmsManager","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
// Split the message into SMS-sized parts and send them as one multipart message
_parts = _sms.RunMethod2("divideMessage",_message,"java.lang.String");
// The service centre and the sent and delivery intent lists are all null, so no send or delivery
// result comes back to this code. The method always returns "".
_sms.RunMethod4("sendMultipartTextMessage",new Object[]{_phone,anywheresoftware.b4a.keywords.Common.Null,_parts,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null},new String[]{"java.lang.String","java.lang.String","java.util.ArrayList","java.util.ArrayList","java.util.ArrayList"});
return "";
}
public static String  _server_handlerequest(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
// switchObjectToInt(true, cond) yields 0 when the URI starts with "/send", so
// "/send?phone=1&sms=hi" takes case 0 and any other path gets "Bad Url".
try { switch (BA.switchObjectToInt(true,_req.getRequestURI().startsWith("/send"))) {
case 0: {
// Clearing the result and calling SetRes blanks Main's result display before a new send.
mostCurrent._main._rescode = "";
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,"Main","SetRes");
mostCurrent._main._phonenum = _req.GetParameter("phone");
mostCurrent._main._msgbody = _req.GetParameter("sms");
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,"Main","SetData");
// Both parameters must be non-empty; otherwise the reply is "Bad parameter" and no SMS is sent.
if ((mostCurrent._main._phonenum).equals("") == false && (mostCurrent._main._msgbody).equals("") == false) { 
mostCurrent._main._rescode = "";
_sendlargesms(mostCurrent._main._phonenum,mostCurrent._main._msgbody);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// _flag is cleared before the loop; if a previous tick had left it true, the loop would exit at
// once.
_flag = anywheresoftware.b4a.keywords.Common.False;
// Wait until the timer ticks before answering the request
while (_flag==anywheresoftware.b4a.keywords.Common.False) {
// DoEvents lets queued messages run, including the timer tick that ends this loop, so the reply
// comes about 3000 ms after the send whatever its outcome.
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
// Disabling the timer and clearing _flag leave both ready for the next request.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_flag = anywheresoftware.b4a.keywords.Common.False;
// For phone=123 the reply body and Main's result both become "Ok - 123".
mostCurrent._main._rescode = "Ok - "+mostCurrent._main._phonenum;
_resp.SendString(mostCurrent._main._rescode);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,"Main","SetRes");
 }else {
_resp.SendString("Bad parameter");
 };
 break; }
default: {
_resp.SendString("Bad Url");
 break; }
}
;
 } 
       catch (Exception e) {
			// Any exception is stored as the last exception, answered with status 500, and both
			// logged and returned with its message.
			processBA.setLastException(e);
_resp.setStatus(500);
anywheresoftware.b4a.keywords.Common.LogImpl("5852001","Error serving request: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
_resp.SendString("Error serving request: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
// The "Server" prefix routes incoming requests to _server_handlerequest.
_server.Initialize(processBA,"Server");
_server.Start(_port);
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("שרת ס.מ.ס פועל"),BA.ObjectToCharSequence(""),main.getObject());
// Notification id 1 matches the id passed to StopForeground in _service_destroy.
mostCurrent._service.StartForeground(1,_n.getObject());
// The "Timer1" prefix routes ticks to _timer1_tick every 3000 ms, and the timer stays disabled
// until a request enables it.
_timer1.Initialize(processBA,"Timer1",3000);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_destroy() throws Exception{
_server.Stop();
mostCurrent._service.StopForeground(1);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Does nothing; it exists so that handleStart finds a one-parameter service_start sub.
return "";
}
public static String  _timer1_tick() throws Exception{
// Only sets _flag; the waiting loop in _server_handlerequest sees it on its next pass.
_flag = anywheresoftware.b4a.keywords.Common.True;
return "";
}
}
