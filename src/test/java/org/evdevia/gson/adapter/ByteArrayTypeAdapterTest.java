/*
 * Checks the byte-array adapter. An array is written as an object with a type tag _t and an
 * encoded value _v, and it reads back equal. Null passes through in both directions. Fields may
 * come in any order, and unknown ones are skipped. A wrong tag or a missing value fails.
 */
package org.evdevia.gson.adapter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.evdevia.gson.LibraryGson;
import org.junit.jupiter.api.Test;

public class ByteArrayTypeAdapterTest {

	private final Gson gson = LibraryGson.create();

	@Test
	public void writesBase64AndReadsBack() {
		final String json = gson.toJson(new byte[] { 1, 2, 3 });
		assertEquals("{\"_t\":\"byte[]\",\"_v\":\"AQID\"}", json);
		assertArrayEquals(new byte[] { 1, 2, 3 }, gson.fromJson(json, byte[].class));

		// Null is written as the JSON literal null, not as a tagged object.
		assertEquals("null", gson.toJson(null, byte[].class));
		assertNull(gson.fromJson("null", byte[].class));
	}

	@Test
	public void readsFieldsInAnyOrderSkippingUnknownOnes() {
		final byte[] read = gson.fromJson("{\"_v\":\"AQID\",\"x\":[1,{}],\"_t\":\"byte[]\"}", byte[].class);
		assertArrayEquals(new byte[] { 1, 2, 3 }, read);
	}

	@Test
	public void failsOnWrongTypeOrMissingValue() {
		for (String json : new String[] { "{\"_t\":\"int[]\",\"_v\":\"AQID\"}", "{\"_t\":\"byte[]\"}" }) {
			final JsonSyntaxException e = assertThrows(JsonSyntaxException.class, () -> gson.fromJson(json, byte[].class));
			// Gson wraps the adapter's IOException in a JsonSyntaxException, so the cause is
			// checked to confirm the adapter itself rejected the input.
			assertTrue(e.getCause() instanceof IOException, json);
		}
	}

}
