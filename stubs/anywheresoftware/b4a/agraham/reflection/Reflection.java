// Stand-in for the B4A Reflection library: calls methods by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;
	/**
	 * Class.forName rejects primitive names such as int, which the B4A library accepts as types.
	 */
	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		if (types == null) return null;
		Class<?>[] c = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) c[i] = Class.forName(types[i]);
		return c;
	}
	public Object RunStaticMethod(String c, String method, Object[] args, String[] types) throws Exception {
		return Class.forName(c).getMethod(method, classes(types)).invoke(null, args);
	}
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		return RunMethod4(method, new Object[] {arg}, new String[] {type});
	}
	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return Target.getClass().getMethod(method, classes(types)).invoke(Target, args);
	}
}
