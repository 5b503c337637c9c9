/*
 * A static null-or-empty string check; the private constructor blocks instances.
 */
package utils;

public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isNullOrEmpty(final String value) {
		return value == null || value.isEmpty();
	}

}
