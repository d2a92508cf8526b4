// B4A runtime stand-in: a label.
package anywheresoftware.b4a.objects;

public class LabelWrapper extends ViewWrapper {
	public void setText(CharSequence text) { ((android.widget.TextView) view).setText(text); }
}
