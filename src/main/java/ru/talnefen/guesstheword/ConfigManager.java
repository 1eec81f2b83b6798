package ru.talnefen.guesstheword;

import android.content.Context;
import android.preference.PreferenceManager;

// Класс для хранений конфиругационных настроек пользователя и игры
public class ConfigManager {
    // Названия ключей для получения из настроек
    private static final String PREFERENCES_LEVEL = "level";
    private static final String PREFERENCES_COINS = "coins";
    private static final String PREFERENCES_ANSWER = "answer";
    private static final String PREFERENCES_LETTERS = "letters";
    private static final String PREFERENCES_OPENED = "opened";
    private static final String PREFERENCES_SOUND = "sound";
    private static final String PREFERENCES_LEVELS = "levels";
    // Значения по умолчанию
    private static final int PREFERENCES_DEFAULT_LEVEL = 1;
    private static final String PREFERENCES_DEFAULT_LEVELS = "";
    /**
     * A player starts with 200 coins until the first call to coins(context, int).
     */
    private static final int PREFERENCES_DEFAULT_COINS = 200;
    private static final String PREFERENCES_DEFAULT_ANSWER = "";
    private static final String PREFERENCES_DEFAULT_LETTERS = "";
    private static final String PREFERENCES_DEFAULT_OPENED = "";
    private static final boolean PREFERENCES_DEFAULT_SOUND = true;

    // Получение уровня, который до этого открыл игрок
    public static int level(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREFERENCES_LEVEL, PREFERENCES_DEFAULT_LEVEL);
    }

    // Сохранение уровня открытого игроком
    public static void level(Context context, int level) {
        // commit() writes synchronously, so a read right after returns the new value. Every setter
        // in this class does the same.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREFERENCES_LEVEL, level).commit();
    }

    // Получение кол-ва монет имеющихся у игрока
    public static int coins(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREFERENCES_COINS, PREFERENCES_DEFAULT_COINS);
    }

    // Сохранение кол-ва монет которое есть у игрока
    public static void coins(Context context, int coins) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PREFERENCES_COINS, coins).commit();
    }

    // Получение ответа который до этого был отгадан игроком
    public static char[] answer(Context context) {
        // With nothing stored this returns an empty array, never null, so length 0 means no saved
        // answer.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCES_ANSWER, PREFERENCES_DEFAULT_ANSWER).toCharArray();
    }

    // Сохранение ответа который игрок отгадывает в данный момент
    public static void answer(Context context, char[] answer) {
        // The array is written as one string of the same length. Cells holding char 0 are written
        // as that char too.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCES_ANSWER, String.valueOf(answer)).commit();
    }

    // Получение символов которые были открыты игроком через кнопку "подсказки"
    public static char[] opened(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCES_OPENED, PREFERENCES_DEFAULT_OPENED).toCharArray();
    }

    // Сохранение символов которые были открыты игроком через кнопку "подсказки"
    public static void opened(Context context, char[] opened) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCES_OPENED, String.valueOf(opened)).commit();
    }

    // Получение оставшихся букв которые игрок не использовал для отгадывания слова
    public static char[] letters(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCES_LETTERS, PREFERENCES_DEFAULT_LETTERS).toCharArray();
    }

    // Сохранение оставшихся букв которые игрок не использовал для отгадывания слова
    public static void letters(Context context, char[] letters) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCES_LETTERS, String.valueOf(letters)).commit();
    }

    // Удаление всех данных по игровым уровням
    public static void removeLevels(Context context) {
        // Once the key is removed, levels() falls back to the full default list 1..200.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREFERENCES_LEVELS).commit();
    }

    // Удаление ответа из настроек
    public static void removeAnswer(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREFERENCES_ANSWER).commit();
    }

    // Удаление всех открытых букв из настроек
    public static void removeOpened(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREFERENCES_OPENED).commit();
    }

    // Удаление всех оставшихся букв из настроек
    public static void removeLetters(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREFERENCES_LETTERS).commit();
    }

    // Удаление ответа, открытых и оставшихся букв текущего уровня
    public static void removeProgress(Context context) {
        removeAnswer(context);
        removeOpened(context);
        removeLetters(context);
    }

    // Получение построчно записаных уровней (по умолчанию 1..200)
    public static int[] levels(Context context) {
        // The default list is used only when no "levels" key exists. It joins to "1,2,...,200".
        int[] levels = new int[200];
        for (int i = 0; i < levels.length; i++) levels[i] = i + 1;
        StringBuilder defaultLevels = new StringBuilder();
        for (int level : levels)
            defaultLevels.append(level).append(',');
        // This drops the trailing comma, e.g. "1,2," becomes "1,2".
        defaultLevels.deleteCharAt(defaultLevels.length() - 1);

        // An empty or non-numeric stored entry makes Integer.parseInt throw NumberFormatException.
        // A stored "" splits to [""] and so throws.
        String[] levs = PreferenceManager.getDefaultSharedPreferences(context).getString(PREFERENCES_LEVELS, defaultLevels.toString()).split(",");

        // The result length follows the stored list, which may be shorter than 200 after earlier
        // saves.
        levels = new int[levs.length];
        for (int i = 0; i < levels.length; i++)
            levels[i] = Integer.parseInt(levs[i]);

        return levels;
    }

    // Построчное сохранение уровней как строку, разплитованно запятыми
    public static void levels(Context context, int[] levels) {
        // Precondition: levels must be non-empty. For an empty array, deleteCharAt(-1) throws
        // StringIndexOutOfBoundsException.
        StringBuilder joinedLevels = new StringBuilder();
        for (int level : levels)
            joinedLevels.append(level).append(',');
        joinedLevels.deleteCharAt(joinedLevels.length() - 1);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREFERENCES_LEVELS, joinedLevels.toString()).commit();
    }

    // Включено ли звук
    public static boolean sound(Context context) {
        // Sound counts as enabled until a value is first saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREFERENCES_SOUND, PREFERENCES_DEFAULT_SOUND);
    }

    // Сохранение данные включен ли звук
    public static void sound(Context context, boolean sound) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREFERENCES_SOUND, sound).commit();
    }
}
