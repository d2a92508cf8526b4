// B4A runtime stand-in: the app only creates it.
package anywheresoftware.b4a.objects;

public class StringUtils {
}
