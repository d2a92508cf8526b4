/*
 * Lays out a single-column form for the given screen width and dp scale, stacking labels, buttons
 * and panels from top to bottom. Labels span the full width; each panel is inset 20*scale on both
 * sides and its inner view fills it. Every top is computed from the previous view's top and height
 * as already set, so the statement order is load-bearing. Every key looked up must exist in views,
 * since get returns null for a missing key and the following .vw access then throws.
 */
package jack.sms.modem.designerscripts;

public class LS_main{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.5);
// scaleAll applies the rate set just before it to every view, and the statements below then
// override positions and sizes; panel heights are never set here, so they keep their scaled
// values.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The expression reduces to 0 - (0 - 0) = 0, so the label starts at the left edge.
views.get("label1").vw.setLeft((int)((0d / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
// This reduces to width - 0, so with width 480 the label is 480 px wide.
views.get("label1").vw.setWidth((int)((1d * 100 / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
// With scale 2 the first label sits 4 px below the top.
views.get("label1").vw.setTop((int)(2 * scale));
views.get("ip").vw.setLeft((int)((0d / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
views.get("ip").vw.setWidth((int)((1d * 100 / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
// The ip view starts exactly at the bottom of label1, with no gap.
views.get("ip").vw.setTop((int)(views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()));
// A 10*scale gap separates the button row from ip; at scale 2 that is 20 px.
views.get("on").vw.setTop((int)(views.get("ip").vw.getTop()+views.get("ip").vw.getHeight()+10 * scale));
views.get("off").vw.setTop((int)(views.get("on").vw.getTop()));
views.get("off").vw.setLeft((int)(20 * scale));
// The on button is right-aligned with a 20*scale margin: width 480, scale 2 and button width 100
// give left 480 - 40 - 100 = 340.
views.get("on").vw.setLeft((int)((1d * 100 / 100 * width) - (20 * scale)-views.get("on").vw.getWidth()));
views.get("label2").vw.setLeft((int)((0d / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
views.get("label2").vw.setWidth((int)((1d * 100 / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
views.get("label2").vw.setTop((int)(views.get("on").vw.getTop()+views.get("on").vw.getHeight()+10 * scale));
views.get("num").vw.setWidth((int)(views.get("numpnl").vw.getWidth()));
views.get("num").vw.setHeight((int)(views.get("numpnl").vw.getHeight()));
// The panel's top, left and width are set before num is resized, so num's width below reads the
// updated panel width.
views.get("numpnl").vw.setTop((int)(views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()));
views.get("numpnl").vw.setLeft((int)(20 * scale));
// Width 480 at scale 2 gives a panel of 480 - 40 - 40 = 400 px.
views.get("numpnl").vw.setWidth((int)((1d * 100 / 100 * width) - (20 * scale) - (20 * scale)));
views.get("num").vw.setLeft((int)(0 * scale));
// The inner view fills the panel exactly, because the 0*scale offsets are zero.
views.get("num").vw.setWidth((int)((views.get("numpnl").vw.getWidth()-(0 * scale))));
views.get("num").vw.setTop((int)(0 * scale));
views.get("num").vw.setHeight((int)((views.get("numpnl").vw.getHeight()-(0 * scale))));
views.get("label3").vw.setLeft((int)((0d / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
views.get("label3").vw.setWidth((int)((1d * 100 / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
views.get("label3").vw.setTop((int)(views.get("numpnl").vw.getTop()+views.get("numpnl").vw.getHeight()+10 * scale));
views.get("msgpnl").vw.setLeft((int)(20 * scale));
views.get("msgpnl").vw.setWidth((int)((1d * 100 / 100 * width) - (20 * scale) - (20 * scale)));
// Rows with no added gap, like this panel under label3, butt directly against the view above.
views.get("msgpnl").vw.setTop((int)(views.get("label3").vw.getTop()+views.get("label3").vw.getHeight()));
views.get("msg").vw.setTop((int)(0 * scale));
views.get("msg").vw.setHeight((int)((views.get("msgpnl").vw.getHeight()-(0 * scale))));
views.get("msg").vw.setLeft((int)(0 * scale));
views.get("msg").vw.setWidth((int)((views.get("msgpnl").vw.getWidth()-(0 * scale))));
views.get("label4").vw.setLeft((int)((0d / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
views.get("label4").vw.setWidth((int)((1d * 100 / 100 * width) - ((0d / 100 * width) - (0d / 100 * width))));
// label4's top depends on msgpnl's height, which keeps its scaled designer value.
views.get("label4").vw.setTop((int)(views.get("msgpnl").vw.getTop()+views.get("msgpnl").vw.getHeight()+10 * scale));
views.get("resultpnl").vw.setLeft((int)(20 * scale));
views.get("resultpnl").vw.setWidth((int)((1d * 100 / 100 * width) - (20 * scale) - (20 * scale)));
views.get("resultpnl").vw.setTop((int)(views.get("label4").vw.getTop()+views.get("label4").vw.getHeight()));
views.get("result").vw.setLeft((int)(0 * scale));
views.get("result").vw.setWidth((int)((views.get("resultpnl").vw.getWidth()-(0 * scale))));
views.get("result").vw.setTop((int)(0 * scale));
// result takes its height from resultpnl, which is the last view in the stack.
views.get("result").vw.setHeight((int)((views.get("resultpnl").vw.getHeight()-(0 * scale))));
}
}
