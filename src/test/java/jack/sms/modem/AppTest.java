/*
 * Robolectric tests of the screen, the server service and its HTTP API. Robolectric only queues
 * started services, so on() taps On and then builds serverservice from the queued intent itself.
 * Requests go to port 2223 from a worker thread while the test thread pumps the main looper.
 */
package jack.sms.modem;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import java.net.*;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	main screen = Robolectric.buildActivity(main.class).setup().get();
	ServiceController<serverservice> service;

	@After
	public void stop() {
		// Destroying the service closes its server, so the next test can listen on port 2223
		// again.
		if (service != null) service.destroy();
	}

	View view(String tag) {
		return screen.getWindow().getDecorView().findViewWithTag(tag);
	}

	String text(String tag) {
		return ((android.widget.TextView) view(tag)).getText().toString();
	}

	void on() {
		view("on").performClick();
		// getNextStartedService returns the intent that StartService queued; without this line no
		// service would run.
		service = Robolectric.buildService(serverservice.class, shadowOf(screen.getApplication()).getNextStartedService()).create().startCommand(0, 0);
	}

	static String get(String path) throws Exception {
		// The fetch runs on its own thread so this thread can keep idling the main looper, running
		// whatever the request posts there, until the answer arrives.
		var answer = new FutureTask<String>(() -> new String(new URL("http://127.0.0.1:2223" + path).openStream().readAllBytes(), "UTF-8"));
		new Thread(answer).start();
		while (!answer.isDone()) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		// One more idle lets work posted just before the answer, such as label updates, run before
		// the test reads the screen.
		shadowOf(getMainLooper()).idle();
		return answer.get();
	}

	@Test
	public void screenIsLaidOutAndShowsTheIp() {
		// 20 dip in pixels: at density 1.5 the margin is 30 px.
		int margin = (int) (20 * screen.getResources().getDisplayMetrics().density);
		View on = view("on"), off = view("off");
		assertEquals(margin, off.getLeft());
		assertEquals(((View) on.getParent()).getWidth() - margin, on.getRight());
		assertEquals(on.getTop(), off.getTop());
		assertEquals(view("label1").getBottom(), view("ip").getTop());
		assertEquals(view("numpnl").getWidth(), view("num").getWidth());
		assertTrue(text("ip").matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
	}

	@Test
	public void onStartsServerAndNotification() throws Exception {
		on();
		var n = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("שרת ס.מ.ס פועל", shadowOf(n).getContentTitle());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		new Socket("127.0.0.1", 2223).close();
	}

	@Test
	public void sendSendsOneMultipartSmsAndShowsIt() throws Exception {
		on();
		// 250 characters, past the 70 that one non-Latin SMS part holds, so the text must be split
		// into parts.
		String text = "שלום ".repeat(50);
		assertEquals("Ok - 050", get("/send?phone=050&sms=" + URLEncoder.encode(text, "UTF-8")));
		var sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("050", sent.getDestinationAddress());
		assertTrue(sent.getParts().size() > 1);
		assertEquals(text, String.join("", sent.getParts()));
		assertEquals("050 " + text + " Ok - 050", text("num") + " " + text("msg") + " " + text("result"));
	}

	@Test
	public void badParameterAndBadUrlSendNothing() throws Exception {
		on();
		// Clears any earlier send so the final null check only sees these two requests.
		shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
		assertEquals("Bad parameter", get("/send?phone=050&sms="));
		assertEquals("Bad Url", get("/foo"));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
	}

	@Test
	public void offStopsServerAndNotification() throws Exception {
		on();
		view("off").performClick();
		// Robolectric records stopService without destroying the service, so the test destroys it
		// itself and clears the field so @After does not destroy it twice.
		assertNotNull(shadowOf(screen.getApplication()).getNextStoppedService());
		service.destroy();
		assertTrue(shadowOf(service.get()).isForegroundStopped());
		service = null;
		assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", 2223));
	}

	@Test
	public void receiverStartsService() {
		Intent broadcast = new Intent("test");
		// The receiver is called directly; the queued intent must name serverservice and carry the
		// broadcast under b4a_internal_intent.
		new serverservice.serverservice_BR().onReceive(screen, broadcast);
		Intent started = shadowOf(screen.getApplication()).getNextStartedService();
		assertEquals(serverservice.class.getName(), started.getComponent().getClassName());
		assertSame(broadcast, started.getParcelableExtra("b4a_internal_intent"));
	}
}
