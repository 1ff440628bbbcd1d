/*
 * Builds one Gson from the I18nString builder factory with the map, set and byte-array adapters
 * added, fills a Record, writes it as JSON, reads that JSON back into a new Record and prints each
 * field, then prints the default CORS policy.
 */
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.evdevia.gson.adapter.ByteArrayTypeAdapter;
import org.evdevia.gson.adapter.MapTypeAdapter;
import org.evdevia.gson.adapter.SetTypeAdapter;
import org.evdevia.gson.rpc2.CORSPolicy;
import org.evdevia.gson.rpc2.I18nStringGsonBuilderFactory;
import org.evdevia.util.aop.i18n.I18nString;

/**
 * Writes one object through the library's adapters, reads it back and prints the CORS policy set
 * with -Dorg.evdevia.gson.rpc2.DefaultCORSPolicy.
 */
public class Example {

	static class Record {
		Map<Integer, String> names = new LinkedHashMap<>();
		Set<Long> ids = new LinkedHashSet<>();
		byte[] data;
		/**
		 * Starts empty rather than null, so setTranslation can be called on it at once.
		 */
		I18nString label = new I18nString();
	}

	public static void main(String[] args) {
		final GsonBuilder gsonBuilder = I18nStringGsonBuilderFactory.newGsonBuilder();
		gsonBuilder.registerTypeAdapterFactory(MapTypeAdapter.FACTORY);
		gsonBuilder.registerTypeAdapterFactory(SetTypeAdapter.FACTORY);
		gsonBuilder.registerTypeAdapter(byte[].class, new ByteArrayTypeAdapter());
		// All registrations must come before create, because the built Gson does not see later
		// changes to the builder.
		final Gson gson = gsonBuilder.create();

		final Record record = new Record();
		record.names.put(1, "one");
		record.names.put(2, "two");
		record.ids.add(42L);
		record.data = new byte[] { 1, 2, 3 };
		record.label.setTranslation("en", "Yes");
		record.label.setTranslation("de", "Ja");

		final String json = gson.toJson(record);
		System.out.println(json);

		final Record read = gson.fromJson(json, Record.class);
		System.out.println("names: " + read.names);
		System.out.println("ids: " + read.ids);
		System.out.println("data: " + Arrays.toString(read.data));
		// Languages come back in the order they were first set, so en prints before de.
		for (String language : read.label.getLanguages()) {
			System.out.println("label " + language + ": " + read.label.getTranslation(language));
		}
		// Prints null when the system property is not set.
		System.out.println("CORS policy: " + CORSPolicy.getDefault());
	}

}
