/*
 * Stand-in for an outside SDK's app-key check, which is not here.
 * It never reports a key as valid.
 */
package unnamed;

public class KeyVerifier {

	private static String packageName;

	public static boolean verify(String key) {
		return false;
	}

	public static void setPackageName(String pkg) {
		packageName = pkg;
	}
}
