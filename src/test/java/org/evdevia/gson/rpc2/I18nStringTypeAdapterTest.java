/*
 * Checks the I18nString adapter. A JSON object mapping language to text reads into translations
 * and writes back to the identical string in the same language order. Null passes through in both
 * directions, and object or array values for a language are rejected.
 */
package org.evdevia.gson.rpc2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;

import org.evdevia.gson.LibraryGson;
import org.evdevia.util.aop.i18n.I18nString;
import org.junit.jupiter.api.Test;

public class I18nStringTypeAdapterTest {

	private final Gson gson = LibraryGson.create();

	@Test
	public void readsTranslationsAndWritesThemBackInOrder() {
		final String json = "{\"en\":\"Yes\",\"de\":\"Ja\"}";
		final I18nString i18nString = gson.fromJson(json, I18nString.class);

		assertEquals(Arrays.asList("en", "de"), new ArrayList<>(i18nString.getLanguages()));
		assertEquals("Yes", i18nString.getTranslation("en"));
		assertEquals("Ja", i18nString.getTranslation("de"));
		// Exact string equality also checks that the language order survives the round trip.
		assertEquals(json, gson.toJson(i18nString));

		assertEquals("null", gson.toJson(null, I18nString.class));
		assertNull(gson.fromJson("null", I18nString.class));
	}

	@Test
	public void rejectsObjectAndArrayValues() {
		// Only string values are accepted; nested objects and arrays both raise
		// JsonSyntaxException.
		assertThrows(JsonSyntaxException.class, () -> gson.fromJson("{\"en\":{\"x\":\"Yes\"}}", I18nString.class));
		assertThrows(JsonSyntaxException.class, () -> gson.fromJson("{\"en\":[\"Yes\"]}", I18nString.class));
	}

}
