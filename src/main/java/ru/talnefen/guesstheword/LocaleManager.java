package ru.talnefen.guesstheword;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

// Класс для хранения и применения языка интерфейса
public class LocaleManager {
    private static final String PREFERENCES_LANGUAGE = "language";

    // Применение сохранённого языка к контексту
    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    // Сохранённый язык, а если его нет, язык устройства
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCES_LANGUAGE, Locale.getDefault().getLanguage());
    }

    // Сохранение языка и применение его к ресурсам контекста
    public static Context setLocale(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCES_LANGUAGE, language).commit();

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(new Locale(language));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
