/*
 * Wraps one private SharedPreferences file behind typed get and put calls with fixed defaults: ""
 * for strings and 0 for numbers. ConfigCache, UserSession, ShareSettings and ArticleTypeCache all
 * go through this instance, so their keys share one namespace.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import zalvolio.vsajz8.lly.core.app.App;

/**
 * The app's key-value store, SharedPreferences file "app_prefs". The preferences are fetched from
 * App.getContext() on every call, never kept.
 */
public class PrefsStore {
    private static final String FILE = "app_prefs";
    private static final PrefsStore INSTANCE = new PrefsStore();

    public static PrefsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        // Reading a key stored with another type makes SharedPreferences throw ClassCastException.
        return prefs().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Removes every stored value: the session, the caches and the share settings.
     */
    public void clearAll() {
        prefs().edit().clear().apply();
    }
}
