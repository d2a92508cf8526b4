// B4A runtime stand-in: a view placed in an AbsoluteLayout.
package anywheresoftware.b4a.objects;

import android.widget.AbsoluteLayout;

public class ViewWrapper {
	public android.view.View view;
	private AbsoluteLayout.LayoutParams params() { return (AbsoluteLayout.LayoutParams) view.getLayoutParams(); }
	public int getLeft() { return params().x; }
	/**
	 * Unlike B4A, the setters change the params without calling requestLayout.
	 */
	public void setLeft(int value) { params().x = value; }
	public int getTop() { return params().y; }
	public void setTop(int value) { params().y = value; }
	public int getWidth() { return params().width; }
	public void setWidth(int value) { params().width = value; }
	public int getHeight() { return params().height; }
	public void setHeight(int value) { params().height = value; }
}
