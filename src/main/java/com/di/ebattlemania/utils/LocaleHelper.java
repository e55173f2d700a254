package com.di.ebattlemania.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app language chosen by the user in SharedPreferences ("en" until one is chosen);
 * setLocale makes it the default locale and gives a context whose resources use it.
 */
public class LocaleHelper {
    private static final String PREFS = "LocaleHelper";
    private static final String SELECTED_LANGUAGE = "selected_language";

    public static String getPersist(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(SELECTED_LANGUAGE, "en");
    }

    public static void persist(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    public static Context setLocale(Context context) {
        Locale locale = new Locale(getPersist(context));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
