/*
 * Backs an Int property with SharedPreferences getInt and putInt and leaves caching and the choice
 * of key to PreferenceDelegate.
 */
package preferences.delegate

import android.content.SharedPreferences
import androidx.core.content.edit

internal class IntPreferenceDelegate(
    sharedPreferences: SharedPreferences,
    defaultValue: Int,
    key: String?,
) : PreferenceDelegate<Int>(sharedPreferences, defaultValue, key) {
    override fun readValue(
        prefs: SharedPreferences,
        defaultValue: Int,
        key: String,
    ): Int {
        // getInt throws ClassCastException if the key holds a value stored with a non-Int type.
        return prefs.getInt(key, defaultValue)
    }

    override fun writeValue(prefs: SharedPreferences, value: Int, key: String) {
        prefs.edit { putInt(key, value) }
    }
}
