/*
 * Wraps the app's default SharedPreferences in a process-wide singleton that stores the last
 * app-entry and main-screen-entry timestamps, a theme id and a one-time settings flag. init must
 * run before any other method, because the preferences field is only assigned there. Every write
 * uses commit, so the value is on disk when the setter returns. For both timestamps, -1 means no
 * time has been recorded.
 */
package torranix.videoeditor.reverse.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import torranix.videoeditor.reverse.ui.settings.SettingsUtils;

public class AppPreferences {

    private static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    private AppPreferences() {

    }

    private SharedPreferences preferences;

    /**
     * Returns this so callers can chain getInstance().init(context) with a getter or setter.
     */
    public AppPreferences init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return this;
    }

    public void setLastEnterAppTime(long time) {
        preferences.edit().putLong("prefLastEnterAppTime", time).commit();
    }

    public boolean isFirstEnterApp() {
        return preferences.getLong("prefLastEnterAppTime", -1) == -1;
    }

    public long getLastEnterAppTime() {
        return preferences.getLong("prefLastEnterAppTime", -1);
    }

    /**
     * Reads the previous value before overwriting it, so the result is true only if a main-screen
     * time was already stored; the first call ever returns false.
     */
    public boolean setLastEnterMainTime(long time) {
        long lastEnterMainTime = preferences.getLong("prefLastEnterMainTime", -1);
        preferences.edit().putLong("prefLastEnterMainTime", time).commit();
        return lastEnterMainTime != -1;
    }

    public long getLastEnterMainTime() {
        return preferences.getLong("prefLastEnterMainTime", -1);
    }

    /**
     * The theme id is stored as a string and parsed here, so a non-numeric stored value makes
     * parseInt throw NumberFormatException.
     */
    public int getThemeId() {
        return Integer.parseInt(preferences.getString("prefTheme", String.valueOf(SettingsUtils.getDefaultThemeId())));
    }

    public boolean isNewSettingsTheme() {
        return preferences.getBoolean("prefSettingsNewTheme", true);
    }

    public void disableNewSettingsTheme() {
        preferences.edit().putBoolean("prefSettingsNewTheme", false).commit();
    }

}
