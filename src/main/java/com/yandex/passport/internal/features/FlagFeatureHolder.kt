/*
 * Exposes flags as Boolean property delegates gated by the holder's own on/off state. That state
 * is read through the repository when the feature is overridable, or parsed from the persisted raw
 * values otherwise.
 */
package com.yandex.passport.internal.features

import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.FlagRepository
import kotlin.properties.ReadOnlyProperty

abstract class FlagFeatureHolder(
    val flagRepository: FlagRepository
) {

    /**
     * Each property read calls isEnabled first and fetches the flag only when that is true; the
     * flag's value must be a Boolean, or the cast throws.
     */
    fun toFlagFeature(flag: Flag<*>) = ReadOnlyProperty<Any?, Boolean> { _, _ -> isEnabled() && flagRepository.get(flag as Flag<Any>) as Boolean }

    // Overridable features go through the repository, the others read the persisted raw value.
    fun isEnabled(): Boolean {
        // Works only when the holder is itself a FeatureFlags instance; any other subclass makes
        // this cast throw ClassCastException.
        val feature = this as FeatureFlags
        return when (feature.overridable) {
            true -> flagRepository.get(feature.flag)
            false -> flagRepository.featureFlags.featureFlagValues[feature.flag.name]
                ?.let { feature.flag.parse(it) }
        } ?: false
    }
}
