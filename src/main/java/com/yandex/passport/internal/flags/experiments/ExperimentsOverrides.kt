package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences

/**
 * Experiment values set on this device (e.g. from the debug panel); they win over received ones.
 */
class ExperimentsOverrides(context: Context) {

    private val preferences = context.getSharedPreferences("experiments_overrides", Context.MODE_PRIVATE)

    fun getValue(name: String): String? = preferences.getString(name, null)

    /** Where the overrides are kept, a value a name. */
    fun getPreferences(): SharedPreferences = preferences
}
