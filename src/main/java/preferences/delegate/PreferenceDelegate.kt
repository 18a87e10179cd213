/*
 * Base property delegate that reads a typed value from SharedPreferences once, caches it and
 * writes through on each assignment; subclasses supply only the typed read and write.
 */
package preferences.delegate

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class PreferenceDelegate<T>(
    private val sharedPreferences: SharedPreferences,
    private val defaultValue: T,
    private val key: String?,
) : ReadWriteProperty<Any?, T> {
    private var cachedValue: T? = null

    abstract fun readValue(
        prefs: SharedPreferences,
        defaultValue: T,
        key: String,
    ): T

    abstract fun writeValue(
        prefs: SharedPreferences,
        value: T,
        key: String,
    )

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T {
        // The key is the given one or else the property name; a cached null counts as not cached,
        // so a null value is read again on every access.
        return cachedValue ?: readValue(
            sharedPreferences,
            defaultValue,
            key ?: property.name,
        ).also { cachedValue = it }
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T,
    ) {
        // The cache is set before writing, so a read right after an assignment sees the new value
        // without touching the preferences.
        cachedValue = value

        writeValue(sharedPreferences, value, key ?: property.name)
    }
}
