// B4A runtime stand-in: the app only passes it on.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
}
