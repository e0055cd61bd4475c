package obteza.orionro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one private preferences file. Writes go through the editor made by initPref and are
 * saved by ApplyPref; reads and removestring work without initPref.
 */
public class PreferenceHelper {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public PreferenceHelper(Context context, String prefName) {
        sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void initPref() {
        editor = sharedPreferences.edit();
    }

    public void ApplyPref() {
        editor.apply();
    }

    public String LoadStringPref(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void SaveStringPref(String key, String value) {
        editor.putString(key, value);
    }

    /**
     * Removes the key and commits at once, so callers need no ApplyPref afterwards.
     */
    public void removestring(String key) {
        sharedPreferences.edit().remove(key).commit();
    }

    /**
     * Queues the removal of every key on the current editor; ApplyPref saves it.
     */
    public void clearAllPrefs() {
        editor.clear();
    }
}
