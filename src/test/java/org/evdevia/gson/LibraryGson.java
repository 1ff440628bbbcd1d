package org.evdevia.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.evdevia.gson.adapter.ByteArrayTypeAdapter;
import org.evdevia.gson.adapter.MapTypeAdapter;
import org.evdevia.gson.adapter.SetTypeAdapter;
import org.evdevia.gson.rpc2.I18nStringGsonBuilderFactory;

/**
 * Builds a Gson with all of the library's adapters registered, the way a caller joins them.
 */
public class LibraryGson {

	public static Gson create() {
		final GsonBuilder gsonBuilder = I18nStringGsonBuilderFactory.newGsonBuilder();
		gsonBuilder.registerTypeAdapterFactory(MapTypeAdapter.FACTORY);
		gsonBuilder.registerTypeAdapterFactory(SetTypeAdapter.FACTORY);
		gsonBuilder.registerTypeAdapter(byte[].class, new ByteArrayTypeAdapter());
		return gsonBuilder.create();
	}

}
