/*
 * Maps an I18nString to a flat JSON object, with language keys as field names and translations as
 * values, and reads that object back.
 */
package org.evdevia.gson.rpc2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Set;

import org.evdevia.util.aop.i18n.I18nString;

public class I18nStringTypeAdapter extends TypeAdapter<I18nString> {

	@Override
	public void write(JsonWriter writer, I18nString i18nString) throws IOException {
		final Set<String> languages = i18nString.getLanguages();

		writer.beginObject();
		// Example: translations "Hello" under "en" and "Hallo" under "de" are written as
		// {"en":"Hello","de":"Hallo"}.
		for (String language : languages) {
			final String translation = i18nString.getTranslation(language);
			writer.name(language);
			writer.value(translation);
		}
		writer.endObject();
	}

	@Override
	public I18nString read(JsonReader reader) throws IOException {
		final I18nString i18nString = new I18nString();

		reader.beginObject();
		while (reader.hasNext()) {
			final String language = reader.nextName();
			// Every field value must be a string; a repeated language is passed to setTranslation
			// again, in file order.
			final String translation = reader.nextString();
			i18nString.setTranslation(language, translation);
		}
		reader.endObject();
		return i18nString;
	}
}
