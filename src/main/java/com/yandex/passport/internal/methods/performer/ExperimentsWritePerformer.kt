/*
 * Writes experiment overrides from an override-experiments method into the experimentsOverrides
 * preferences. Each argument is read into a key-to-value map; a null value then deletes its key
 * and a non-null value stores it as a string.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.provider.InternalProviderHelper

/** See [PassportMethod.OverrideExperimentsMethod] */
internal object ExperimentsWritePerformer : (
    InternalProviderHelper, PassportMethod
) -> Unit {
    override fun invoke(helper: InternalProviderHelper, method: PassportMethod) {
        with (helper) {
            method as PassportMethod.OverrideExperimentsMethod
            // associate keeps the last entry for a duplicate key, so when two arguments share a
            // key only the later one is written.
            val overridesToSave = method.experimentArguments.associate {
                it.key to it.read()
            }
            val preferences = experimentsOverrides.getPreferences()
            for ((key, override) in overridesToSave) {
                if (override == null) {
                    // Each key gets its own edit and apply, so the keys are not written as one
                    // batch.
                    preferences.edit().remove(key).apply()
                } else {
                    preferences.edit().putString(key, override).apply()
                }
            }
        }
    }
}
