package com.yandex.passport.internal.flags.experiments

import android.content.SharedPreferences

/**
 * The experiment values received from the backend, kept in the "experiments" preferences.
 */
class ExperimentsHolder(private val preferences: SharedPreferences) {

    fun getValue(name: String): String? = preferences.getString(name, null)

    /** Replaces the stored experiment values with [values]. */
    fun saveValues(values: Map<String, String>) {
        val editor = preferences.edit().clear()
        values.forEach { (name, value) -> editor.putString(name, value) }
        editor.apply()
    }
}
