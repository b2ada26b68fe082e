package net.dravator.mainclient.util;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The partner signature of the device access-token request.
 */
public class SignUtil {

	/** The partner's secret: a placeholder, the code holds none. */
	private static final String SECRET = "PARTNER_SECRET_PLACEHOLDER";

	/** SHA-1 (hex) of the secret, the timestamp and the nonce, sorted and joined. */
	public static String retSignaTureStr(String timestamp, String nonce) {
		String[] parts = { SECRET, timestamp, nonce };
		Arrays.sort(parts);
		StringBuilder joined = new StringBuilder();
		for (String part : parts) {
			joined.append(part);
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(joined.toString().getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
