/*
 * Serializes Set values through Gson as a tagged object with a type tag, the element type name and
 * a JSON array of the elements. FACTORY matches only requests whose raw class is exactly Set; it
 * fetches the adapter for the element type argument and returns a null-safe SetTypeAdapter. The
 * write method emits elements through that adapter, while read resolves them through gson.fromJson
 * and always returns a HashSet.
 */
package org.evdevia.gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class SetTypeAdapter<K> extends TypeAdapter<Set<K>> {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
			Class<? super T> rawType = type.getRawType();
			if (rawType != Set.class) {
				return null;
			}
			final ParameterizedType parameterizedType = (ParameterizedType) type.getType();
			Type keyType = parameterizedType.getActualTypeArguments()[0];
			final TypeAdapter<?> keyAdapter = gson.getAdapter(TypeToken.get(keyType));

			return (TypeAdapter<T>) new SetTypeAdapter(gson, keyType, keyAdapter).nullSafe();
		}
	};

	private Type keyType;
	private TypeAdapter<K> keyAdapter;
	private Gson gson;

	public SetTypeAdapter(final Gson gson, final Type keyType, final TypeAdapter<K> keyAdapter) {
		super();
		this.gson = gson;
		this.keyType = keyType;
		this.keyAdapter = keyAdapter;
	}

	@Override
	public void write(final JsonWriter writer, final Set<K> set) throws IOException {
		writer.beginObject();
		// Write class name
		writer.name("_t");
		writer.value("java.util.Set");

		writer.name("_tp");
		writer.beginArray();
		// Example: a Set<String> holding "a" is written as
		// {"_t":"java.util.Set","_tp":["java.lang.String"],"_v":["a"]}.
		writer.value(keyType.getTypeName());
		writer.endArray();

		writer.name("_v");
		writer.beginArray();
		for (K key : set) {
			keyAdapter.write(writer, key);
		}
		writer.endArray();
		writer.endObject();
	}

	@Override
	public Set<K> read(final JsonReader reader) throws IOException {
		Set<K> set = new HashSet<>();

		reader.beginObject();
		while (reader.hasNext()) {
			final String name = reader.nextName();
			if ("_t".equals(name)) {
				final String t = reader.nextString();
				if (!"java.util.Set".equals(t)) {
					throw new RuntimeException("Found type [" + t + "], expected java.util.Set");
				}
			} else if ("_v".equals(name)) {
				reader.beginArray();
				while (reader.hasNext()) {
					// Equal elements collapse into one, so the set that is read can be smaller
					// than the JSON array.
					set.add(gson.fromJson(reader, keyType));
				}
				reader.endArray();
			} else {
				// _tp and unknown names are skipped; a missing _t still yields a set, and that set
				// is empty when _v is absent.
				reader.skipValue();
			}
		}
		reader.endObject();
		return set;
	}

}
