/*
 * Runs the app as a live server under Robolectric and reports to the console. Every 100 ms it
 * pumps the main looper, prints all labels when any of their text changed, and prints each new SMS
 * that the shadow SmsManager recorded.
 */
package jack.sms.modem;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

// The start: opens the app, taps On, serves for -Dseconds (60), taps Off.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Sends Log output, including B4A's LogInfo messages, to the console.
		org.robolectric.shadows.ShadowLog.stream = System.out;
		var root = Robolectric.buildActivity(main.class).setup().get().getWindow().getDecorView();
		var phone = shadowOf(RuntimeEnvironment.getApplication());
		root.findViewWithTag("on").performClick();
		var service = Robolectric.buildService(serverservice.class, phone.getNextStartedService()).create().startCommand(0, 0);
		Object lastSms = null;
		String shown = "";
		// Long.getLong reads the seconds system property; with none set, end is now plus 60000 ms.
		for (long end = System.currentTimeMillis() + 1000 * Long.getLong("seconds", 60); System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			String texts = "";
			for (String tag : "label1 ip label2 num label3 msg label4 result".split(" "))
				texts += "\n  " + tag + ": " + ((android.widget.TextView) root.findViewWithTag(tag)).getText();
			if (!texts.equals(shown)) System.out.println("Screen:" + (shown = texts));
			var sent = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
			// Compares references: sent stays null until the first SMS, and lastSms starts null,
			// so nothing prints before one.
			if (sent != lastSms) System.out.println("SMS to " + sent.getDestinationAddress() + ": " + sent.getParts());
			lastSms = sent;
		}
		root.findViewWithTag("off").performClick();
		if (phone.getNextStoppedService() != null) service.destroy();
	}
}
