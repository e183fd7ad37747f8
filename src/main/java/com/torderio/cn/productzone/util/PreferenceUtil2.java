/*
 * Stores and reads typed values in the private SharedPreferences file named "config", reached on
 * every call through MainApplication's application context, so all methods share one store. Each
 * writer opens an editor, puts one value and saves it, using commit() in every case except
 * savePrefixedString, which uses apply(). The prefixed variants build the key as prefix + "_" +
 * key, while the string-set pair joins key and suffix with no separator. A value must therefore be
 * read back through the variant that wrote it, or the key will not match. Readers without a
 * default argument return 0, "", false or an empty set when the key is absent.
 */
package com.torderio.cn.productzone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torderio.cn.productzone.MainApplication;

import java.util.HashSet;
import java.util.Set;

public class PreferenceUtil2 {


    /**
     * commit() writes to disk synchronously on the calling thread before returning, so a later
     * read anywhere in the app sees the new int.
     */
    public static void saveInt(String key, int values) {
        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, values);
        editor.commit();
    }

    /**
     * Returns 0 when the key is absent, so a stored 0 and a missing key cannot be told apart.
     */
    public static int getInt2(String key) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * Reads the key prefix + "_" + key; for example prefix "u1" and key "name" read the entry
     * "u1_name". Returns "" when that entry is absent.
     */
    public static String getPrefixedString(String key, String prefix) {

        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getString(prefix + "_" + key, "");
    }

    public static void saveString(String key, String values) {
        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, values);
        editor.commit();
    }

    public static void saveBoolean(String key, boolean values) {
        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, values);
        editor.commit();
    }

    /**
     * Returns 0 for a missing key, just as getInt2 does.
     */
    public static long getLong2(String key) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    public static void saveLong(String key, long values) {
        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putLong(key, values);
        editor.commit();
    }

    /**
     * Returns "" when the key is missing; getString(String) forwards here.
     */
    public static String getString2(String key) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * The stored key is key + suffix with no separator, so "tags" + "42" and "tag" + "s42" both
     * read the entry "tags42". A new empty HashSet is returned when that entry is absent.
     */
    public static Set<String> getStringSet2(String key, String suffix) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        String finalKey = key + suffix;
        return sp.getStringSet(finalKey, new HashSet<String>());
    }

    /**
     * This is the only writer here that uses apply(): the new value is visible to readers at once,
     * but the disk write happens in the background after the method returns.
     */
    public static void savePrefixedString(String key, String valueStr, String prefix) {
        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(prefix + "_" + key, valueStr);
        editor.apply();
    }

    /**
     * Writes to the same prefix + "_" + key form that getPrefixedBoolean and
     * getPrefixedBooleanOrDefault read.
     */
    public static void savePrefixedBoolean(String key, boolean valueBoolean, String prefix) {

        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(prefix + "_" + key, valueBoolean);
        editor.commit();
    }

    public static boolean getBoolean2(String key) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Unlike getBoolean2, the caller chooses the value that is returned when the key is missing.
     */
    public static boolean getBooleanOrDefault(String key, boolean def) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean(key, def);
    }

    public static boolean getPrefixedBoolean(String key, String prefix) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean(prefix + "_" + key, false);
    }

    public static boolean getPrefixedBooleanOrDefault(String key, String prefix, boolean def) {
        SharedPreferences sp = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean(prefix + "_" + key, def);
    }

    /**
     * This and the overloads below only forward to the named methods, so they use the same keys
     * and defaults.
     */
    public static String getString(String key) {
        return getString2(key);
    }

    /** Same prefixed key as getPrefixedString. */
    public static String getString(String key, String prefix) {
        return getPrefixedString(key, prefix);
    }

    /** Same prefixed key as savePrefixedString. */
    public static void putString(String key, String valueStr, String prefix) {
        savePrefixedString(key, valueStr, prefix);
    }

    public static boolean getBoolean(String key) {
        return getBoolean2(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBooleanOrDefault(key, def);
    }

    /**
     * Removes every entry in "config", including prefixed and string-set entries, and commits
     * synchronously. Anything written by any method in this class is lost.
     */
    public static void clearAll() {

        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Builds its key the same way as getStringSet2, by joining key and suffix with no separator.
     */
    public static void saveStringSet(String key, String suffix, Set<String> values) {
        SharedPreferences share = MainApplication.getInstance().getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        String finalKey = key + suffix;
        editor.putStringSet(finalKey, values);
        editor.commit();
    }

}
