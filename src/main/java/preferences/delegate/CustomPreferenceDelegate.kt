/*
 * Persists a value of any type as a string in SharedPreferences, converting it with the supplied
 * reader and writer and caching the last value read or written.
 */
package preferences.delegate

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class CustomPreferenceDelegate<T>(
    private val sharedPreferences: SharedPreferences,
    private val defaultValue: T,
    private val key: String?,
    private val commit: Boolean,
    private val reader: (String) -> T,
    private val writer: (T) -> String,
) : ReadWriteProperty<Any?, T> {
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T {
        var res = cachedValue
        if (res == null) {
            val key = key ?: property.name
            // Only a non-null parsed value is cached; when the key is absent or reader returns
            // null, the default is returned and the next read queries the preferences again.
            res = sharedPreferences.getString(key, null)?.let(reader)
            cachedValue = res
            if (res == null) {
                res = defaultValue
            }
        }
        return res as T
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        cachedValue = value
        val key = key ?: property.name
        // commit selects a synchronous commit over apply; a null value removes the key, so the
        // next read returns the default.
        sharedPreferences.edit(commit) {
            if (value != null) {
                putString(key, writer(value))
            } else {
                remove(key)
            }
        }
    }
}
