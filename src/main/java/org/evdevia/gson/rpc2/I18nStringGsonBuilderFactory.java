/*
 * Builds a GsonBuilder that already serializes I18nString through I18nStringTypeAdapter and maps
 * null to JSON null.
 */
package org.evdevia.gson.rpc2;

import com.google.gson.GsonBuilder;

import org.evdevia.util.aop.i18n.I18nString;

public class I18nStringGsonBuilderFactory {

	public static GsonBuilder newGsonBuilder() {
		final GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(I18nString.class, new I18nStringTypeAdapter().nullSafe());
		return gsonBuilder;
	}

}
