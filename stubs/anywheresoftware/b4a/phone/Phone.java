// Stand-in for the B4A Phone library: the app only creates this.
package anywheresoftware.b4a.phone;

public class Phone {
	public static class PhoneSms {
	}
}
