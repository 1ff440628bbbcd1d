/*
 * Serializes Map values through Gson as a tagged object that holds a type tag, the key and value
 * type names, and an array of entry objects. FACTORY is registered with a Gson builder; when the
 * requested raw class is exactly Map, it looks up adapters for the two type arguments and returns
 * a null-safe MapTypeAdapter. The write method encodes each entry through those adapters, while
 * read resolves keys and values through gson.fromJson with the stored types and always builds a
 * HashMap.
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
import java.util.HashMap;
import java.util.Map;

public class MapTypeAdapter<K, V> extends TypeAdapter<Map<K, V>> {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
			Class<? super T> rawType = type.getRawType();
			// Only the Map interface itself matches, so requests for HashMap or other
			// implementations return null and Gson falls back to its other adapters.
			if (rawType != Map.class) {
				return null;
			}
			final ParameterizedType parameterizedType = (ParameterizedType) type.getType();
			Type keyType = parameterizedType.getActualTypeArguments()[0];
			final TypeAdapter<?> keyAdapter = gson.getAdapter(TypeToken.get(keyType));

			Type valueType = parameterizedType.getActualTypeArguments()[1];
			final TypeAdapter<?> valueAdapter = gson.getAdapter(TypeToken.get(valueType));

			// Because of nullSafe, a null map is read and written as JSON null, and write and read
			// never receive null themselves.
			return (TypeAdapter<T>) new MapTypeAdapter(gson, keyType, valueType, keyAdapter, valueAdapter).nullSafe();
		}
	};

	private Gson gson;
	private Type keyType;
	private Type valueType;
	private TypeAdapter<K> keyAdapter;
	private TypeAdapter<V> valueAdapter;

	public MapTypeAdapter(final Gson gson, final Type keyType, final Type valueType, final TypeAdapter<K> keyAdapter, final TypeAdapter<V> valueAdapter) {
		super();
		this.gson = gson;
		this.keyType = keyType;
		this.valueType = valueType;
		this.keyAdapter = keyAdapter;
		this.valueAdapter = valueAdapter;
	}

	@Override
	public void write(final JsonWriter writer, final Map<K, V> map) throws IOException {
		writer.beginObject();
		// Write class name
		writer.name("_t");
		writer.value("java.util.Map");

		writer.name("_tp");
		writer.beginArray();
		writer.value(keyType.getTypeName());
		writer.value(valueType.getTypeName());
		writer.endArray();

		writer.name("_v");
		writer.beginArray();
		// A null key or value is written as null, as the writer would otherwise drop it with its name.
		final boolean serializeNulls = writer.getSerializeNulls();
		// Example: a Map<String,Integer> holding "a"->1 is written as
		// {"_t":"java.util.Map","_tp":["java.lang.String","java.lang.Integer"],"_v":[{"k":"a","v":1}]}.
		for (K key : map.keySet()) {
			writer.beginObject();
			writer.name("k");
			writer.setSerializeNulls(serializeNulls || key == null);
			keyAdapter.write(writer, key);
			writer.name("v");
			final V value = map.get(key);
			writer.setSerializeNulls(serializeNulls || value == null);
			valueAdapter.write(writer, value);
			// The caller's setting is restored, so fields written after this map follow it.
			writer.setSerializeNulls(serializeNulls);
			writer.endObject();
		}
		writer.endArray();
		writer.endObject();
	}

	@Override
	public Map<K, V> read(final JsonReader reader) throws IOException {
		Map<K, V> map = new HashMap<>();

		reader.beginObject();
		while (reader.hasNext()) {
			final String name = reader.nextName();
			if ("_t".equals(name)) {
				final String t = reader.nextString();
				if (!"java.util.Map".equals(t)) {
					throw new RuntimeException("Found type [" + t + "], expected java.util.Map");
				}
			} else if ("_v".equals(name)) {
				reader.beginArray();
				while (reader.hasNext()) {
					K key = null;
					V value = null;
					boolean keyFound = false;
					boolean valueFound = false;
					reader.beginObject();
					while (reader.hasNext()) {
						final String currName = reader.nextName();
						if ("k".equals(currName)) {
							key = gson.fromJson(reader, keyType);
							keyFound = true;
						} else if ("v".equals(currName)) {
							value = gson.fromJson(reader, valueType);
							valueFound = true;
						} else {
							throw new RuntimeException("Unknown field in Map description: [" + currName + "]");
						}
					}
					reader.endObject();
					// Each entry object needs both k and v, even when their values are null; a
					// missing one, or any other field name, throws.
					if (!keyFound) {
						throw new RuntimeException("No key found.");
					}
					if (!valueFound) {
						throw new RuntimeException("No value found.");
					}
					// If a key repeats, its later entry overwrites the earlier value.
					map.put(key, value);
				}
				reader.endArray();
			} else {
				// Other names, _tp included, are skipped; the _t tag is optional but must match
				// when present.
				reader.skipValue();
			}
		}
		reader.endObject();
		return map;
	}

}
