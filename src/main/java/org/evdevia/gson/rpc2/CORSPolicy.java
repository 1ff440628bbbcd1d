/*
 * Lists the CORS policies and parses one from text or from a system property.
 */
package org.evdevia.gson.rpc2;

import java.util.Locale;

public enum CORSPolicy {

	SAME_ORIGIN,
	SAME_SITE,
	SAME_ORIGIN_MSIE11;

	public static final String DEFAULT_CORS_POLICY_PROP = "org.evdevia.gson.rpc2.DefaultCORSPolicy";

	public static final CORSPolicy fromString(String s) {
		if (s == null) {
			return null;
		}
		// " same-origin " becomes SAME_ORIGIN, null or "none" gives null, and any other unknown
		// name makes valueOf throw IllegalArgumentException.
		final String uc = s.trim().toUpperCase(Locale.ENGLISH).replace('-', '_');
		if ("NONE".equals(uc)) {
			return null;
		}
		return valueOf(uc);
	}

	public static final CORSPolicy getDefault() {
		// When the property is unset, the result is null.
		return fromString(System.getProperty(DEFAULT_CORS_POLICY_PROP));
	}

}
