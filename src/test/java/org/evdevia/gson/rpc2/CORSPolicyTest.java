/*
 * Checks how CORSPolicy parses names and reads its default from a system property.
 */
package org.evdevia.gson.rpc2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class CORSPolicyTest {

	@Test
	public void parsesNamesAndNone() {
		// Input is trimmed and matched regardless of case, with a hyphen standing for an
		// underscore. Null and none give null, and unknown names throw.
		assertEquals(CORSPolicy.SAME_ORIGIN, CORSPolicy.fromString(" same-origin "));
		assertEquals(CORSPolicy.SAME_ORIGIN_MSIE11, CORSPolicy.fromString("same_origin_msie11"));
		assertNull(CORSPolicy.fromString(null));
		assertNull(CORSPolicy.fromString("None"));
		assertThrows(IllegalArgumentException.class, () -> CORSPolicy.fromString("cross-origin"));
	}

	@Test
	public void readsDefaultFromSystemProperty() {
		System.setProperty(CORSPolicy.DEFAULT_CORS_POLICY_PROP, "same-site");
		try {
			assertEquals(CORSPolicy.SAME_SITE, CORSPolicy.getDefault());
		} finally {
			// Cleared in finally so the property cannot leak into other tests; the next line
			// confirms that an unset property yields null.
			System.clearProperty(CORSPolicy.DEFAULT_CORS_POLICY_PROP);
		}
		assertNull(CORSPolicy.getDefault());
	}

}
