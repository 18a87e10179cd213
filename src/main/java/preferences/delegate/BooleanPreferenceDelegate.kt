/*
 * Stores a Boolean property in SharedPreferences through PreferenceDelegate, which supplies
 * caching and falls back to the property name as the key.
 */
package preferences.delegate

import android.content.SharedPreferences
import androidx.core.content.edit

internal class BooleanPreferenceDelegate(
    sharedPreferences: SharedPreferences,
    defaultValue: Boolean,
    key: String?,
) : PreferenceDelegate<Boolean>(sharedPreferences, defaultValue, key) {

    override fun readValue(prefs: SharedPreferences, defaultValue: Boolean, key: String): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun writeValue(prefs: SharedPreferences, value: Boolean, key: String) {
        // edit without arguments applies asynchronously instead of committing.
        prefs.edit { putBoolean(key, value) }
    }
}
