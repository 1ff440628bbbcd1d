package org.evdevia.util.aop.i18n;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds one translation per language. The languages keep the order in which they were first set,
 * so {"en":"Yes","de":"Ja"} read and written again keeps that order.
 */
public class I18nString {

	private final Map<String, String> translations = new LinkedHashMap<>();

	public Set<String> getLanguages() {
		return translations.keySet();
	}

	public String getTranslation(String language) {
		return translations.get(language);
	}

	/**
	 * Setting a language again replaces its translation and keeps its place.
	 */
	public void setTranslation(String language, String translation) {
		translations.put(language, translation);
	}

}
