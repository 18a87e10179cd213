package com.yandex.passport.internal.features

import app.dispatch.SurfaceCallback
import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.FlagRepository

abstract class FlagFeatureHolder(
    val flagRepository: FlagRepository
) {

    fun toFlagFeature(flag: Flag<*>): SurfaceCallback = SurfaceCallback(this, flag)

    // Overridable features go through the repository, the others read the persisted raw value.
    fun isEnabled(): Boolean {
        // The cast throws ClassCastException unless this holder is a FeatureFlags instance.
        val feature = this as FeatureFlags
        return when (feature.overridable) {
            true -> flagRepository.get(feature.flag)
            // An absent key or a parse result of null both fall through to false.
            false -> flagRepository.featureFlags.featureFlagValues[feature.flag.name]
                ?.let { feature.flag.parse(it) }
        } ?: false
    }
}
