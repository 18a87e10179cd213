/*
 * Backs a Long property with SharedPreferences getLong and putLong, while PreferenceDelegate
 * handles caching and the key.
 */
package preferences.delegate

import android.content.SharedPreferences
import androidx.core.content.edit

internal class LongPreferenceDelegate(
    sharedPreferences: SharedPreferences,
    defaultValue: Long,
    key: String?,
) : PreferenceDelegate<Long>(sharedPreferences, defaultValue, key) {
    override fun readValue(
        prefs: SharedPreferences,
        defaultValue: Long,
        key: String,
    ): Long {
        return prefs.getLong(key, defaultValue)
    }

    override fun writeValue(prefs: SharedPreferences, value: Long, key: String) {
        // Writes go through apply, so the value reaches disk asynchronously while the cache
        // already holds it.
        prefs.edit { putLong(key, value) }
    }
}
