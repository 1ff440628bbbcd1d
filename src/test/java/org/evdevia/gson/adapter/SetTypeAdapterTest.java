/*
 * Checks the set adapter on a Set<Long> field. It writes a tagged object with the element type and
 * a value list, reads it back and omits a null field. It rejects a wrong type tag with an exact
 * message and reads a tag with no value list as an empty set.
 */
package org.evdevia.gson.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.evdevia.gson.LibraryGson;
import org.junit.jupiter.api.Test;

public class SetTypeAdapterTest {

	static class Holder {
		Set<Long> set;
	}

	private final Gson gson = LibraryGson.create();

	@Test
	public void writesTypedElementsAndReadsBack() {
		final Holder holder = new Holder();
		holder.set = new HashSet<>(Collections.singleton(7L));

		final String json = gson.toJson(holder);
		assertEquals("{\"set\":{\"_t\":\"java.util.Set\",\"_tp\":[\"java.lang.Long\"],\"_v\":[7]}}", json);
		assertEquals(holder.set, gson.fromJson(json, Holder.class).set);

		assertEquals("{}", gson.toJson(new Holder()));
		assertNull(gson.fromJson("{\"set\":null}", Holder.class).set);
	}

	@Test
	public void rejectsWrongTypeAndReadsMissingValuesAsEmpty() {
		final RuntimeException e = assertThrows(RuntimeException.class,
				() -> gson.fromJson("{\"set\":{\"_t\":\"java.util.Map\",\"_v\":[7]}}", Holder.class));
		assertEquals("Found type [java.util.Map], expected java.util.Set", e.getMessage());

		// A missing _v gives an empty set, not null, unlike the byte-array reader, which fails on
		// a missing value.
		assertTrue(gson.fromJson("{\"set\":{\"_t\":\"java.util.Set\"}}", Holder.class).set.isEmpty());
	}

}
