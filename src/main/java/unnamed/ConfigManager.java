/*
 * Keeps one process-wide ConfigManager whose Store reads string values from the preferences
 * AppInfoHelper gives for a context. getInstance creates it on the first call and returns that
 * same object afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The report configuration values, read from the report preferences.
 */
public class ConfigManager {

    private static ConfigManager instance;

    public final Store store;

    public ConfigManager(Context context) {
        this.store = new Store(AppInfoHelper.preferences(context));
    }

    /**
     * Synchronized so two threads cannot both create an instance. The application context is
     * preferred so the singleton does not keep an activity, and the given context is the fallback
     * when it is null.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Store getStore() {
        return store;
    }

    public static class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * The value of key, or defaultValue when it is not set.
         */
        public String get(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }
    }
}
