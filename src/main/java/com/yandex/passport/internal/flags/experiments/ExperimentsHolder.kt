package com.yandex.passport.internal.flags.experiments

import android.content.SharedPreferences
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.report.ReportContext
import com.yandex.passport.internal.report.reporters.EventReporterHolder

/**
 * The experiment values received from the backend, kept in the "experiments" preferences.
 */
class ExperimentsHolder(private val preferences: SharedPreferences) {

    /** The form that `di.module.ExperimentsHolderProvider` builds; the values stay in [preferences]. */
    @Suppress("UNUSED_PARAMETER")
    internal constructor(
        clock: SystemTimeProvider,
        preferences: SharedPreferences,
        experimentsFilter: ExperimentsFilter,
        experimentReporter: EventReporterHolder,
        commonParams: ReportContext,
        experimentsCurrentSession: ExperimentsStorage,
    ) : this(preferences)

    fun getValue(name: String): String? = preferences.getString(name, null)

    /** Replaces the stored experiment values with [values]. */
    fun saveValues(values: Map<String, String>) {
        val editor = preferences.edit().clear()
        values.forEach { (name, value) -> editor.putString(name, value) }
        editor.apply()
    }
}
