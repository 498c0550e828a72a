/*
 * Stores one boolean in the default shared preferences; apply saves to disk in the background and
 * returns at once.
 */
package net.ui;

import android.content.Context;
import android.preference.PreferenceManager;

final class PreferenceUtils {
    static void setPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
