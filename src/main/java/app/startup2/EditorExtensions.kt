package app.startup2

import android.content.SharedPreferences

/** Stores [value] under [key], or removes the key when the value is null. */
internal fun SharedPreferences.Editor.putFloatOrNull(key: String, value: Float?): SharedPreferences.Editor =
    if (value == null) remove(key) else putFloat(key, value)

/** Stores [value] under [key], or removes the key when the value is null. */
internal fun SharedPreferences.Editor.putLongOrNull(key: String, value: Long?): SharedPreferences.Editor =
    if (value == null) remove(key) else putLong(key, value)

/** Stores [value] under [key], or removes the key when the value is null. */
internal fun SharedPreferences.Editor.putIntOrNull(key: String, value: Int?): SharedPreferences.Editor =
    if (value == null) remove(key) else putInt(key, value)
