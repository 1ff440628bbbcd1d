/*
 * Checks the map adapter through a Map-typed field. Entries are written as a list of k/v objects
 * under a type tag and the key and value type names. Null keys and values survive a round trip,
 * and malformed input fails with exact messages. A field declared as HashMap stays with Gson's own
 * map handling.
 */
package org.evdevia.gson.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.evdevia.gson.LibraryGson;
import org.junit.jupiter.api.Test;

public class MapTypeAdapterTest {

	static class Holder {
		Map<Integer, String> map;
	}

	static class PlainHolder {
		/**
		 * Declared as a concrete HashMap, so the map adapter does not apply here and Gson writes a
		 * plain object.
		 */
		HashMap<Integer, String> map;
	}

	private final Gson gson = LibraryGson.create();

	@Test
	public void writesTypedEntriesAndReadsBack() {
		final Holder holder = new Holder();
		holder.map = new HashMap<>();
		holder.map.put(null, "none");
		holder.map.put(1, "one");
		holder.map.put(2, null);

		final String json = gson.toJson(holder);
		assertEquals("{\"map\":{\"_t\":\"java.util.Map\",\"_tp\":[\"java.lang.Integer\",\"java.lang.String\"],"
				+ "\"_v\":[{\"k\":null,\"v\":\"none\"},{\"k\":1,\"v\":\"one\"},{\"k\":2,\"v\":null}]}}", json);
		// HashMap equality compares content only, so this checks the entries and not their order.
		assertEquals(holder.map, gson.fromJson(json, Holder.class).map);

		// A null map field is left out of the output, while an explicit null reads back as null.
		assertEquals("{}", gson.toJson(new Holder()));
		assertNull(gson.fromJson("{\"map\":null}", Holder.class).map);
	}

	@Test
	public void rejectsWrongTypeAndIncompleteOrUnknownEntryFields() {
		assertReadFails("{\"_t\":\"java.util.List\",\"_v\":[]}", "Found type [java.util.List], expected java.util.Map");
		assertReadFails("{\"_v\":[{\"v\":\"one\"}]}", "No key found.");
		assertReadFails("{\"_v\":[{\"k\":1}]}", "No value found.");
		assertReadFails("{\"_v\":[{\"k\":1,\"v\":\"one\",\"x\":0}]}", "Unknown field in Map description: [x]");
	}

	@Test
	public void leavesMapImplementationsToGson() {
		final PlainHolder holder = new PlainHolder();
		holder.map = new HashMap<>();
		holder.map.put(1, "one");

		final String json = gson.toJson(holder);
		assertEquals("{\"map\":{\"1\":\"one\"}}", json);
		assertEquals(holder.map, gson.fromJson(json, PlainHolder.class).map);
	}

	private void assertReadFails(String mapJson, String message) {
		// The map JSON is wrapped in a Holder field so that the Map-typed adapter is the one
		// reading it.
		final RuntimeException e = assertThrows(RuntimeException.class, () -> gson.fromJson("{\"map\":" + mapJson + "}", Holder.class));
		assertEquals(message, e.getMessage());
	}

}
