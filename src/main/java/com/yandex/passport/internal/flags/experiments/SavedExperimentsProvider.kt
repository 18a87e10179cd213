package com.yandex.passport.internal.flags.experiments

import android.content.Context

/**
 * The experiments this device has stored (the "experiments" preferences, which ExperimentsHolder
 * keeps), as the web screens ask for them.
 */
internal class SavedExperimentsProvider(private val context: Context) {

    /**
     * One stored experiment: its id, the startup it was applied in, its stored value and the class
     * the value is read as; the store keeps only ids and values, so the other two are null.
     */
    data class SavedExperiment(
        val experimentId: String,
        val appStartupeId: String?,
        val storedValue: Any?,
        val className: String?,
    )

    fun requestSavedExperiments(): List<SavedExperiment> =
        context.getSharedPreferences("experiments", Context.MODE_PRIVATE).all.map { (id, value) ->
            SavedExperiment(experimentId = id, appStartupeId = null, storedValue = value, className = null)
        }
}
