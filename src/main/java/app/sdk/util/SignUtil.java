package app.sdk.util;

/**
 * Signs a report: the hash of its timestamp joined with the general key, so the server, which
 * knows the key, can check both.
 */
public final class SignUtil {

	public static String sign(String ts, String key) {
		return HashUtil.hash(ts + key);
	}
}
