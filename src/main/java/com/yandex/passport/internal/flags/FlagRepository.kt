package com.yandex.passport.internal.flags

import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides
import com.yandex.passport.internal.flags.experiments.ExperimentsRestrictions
import java.util.concurrent.ConcurrentHashMap

/**
 * Flag values: a local override first, then the received experiments, then the stored feature flag
 * values, else the flag's default. Values are kept until [refresh].
 */
class FlagRepository internal constructor(
    internal val featureFlags: FeatureFlags,
    private val experimentsHolder: ExperimentsHolder,
    private val experimentsOverrides: ExperimentsOverrides,
    internal val experimentsConfig: ExperimentsRestrictions? = null,
) {
    private val values = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(flag: Flag<T>): T = values.getOrPut(flag.name) {
        val raw = experimentsOverrides.getValue(flag.name)
            ?: experimentsHolder.getValue(flag.name)
            ?: featureFlags.featureFlagValues[flag.name]
        raw?.let { flag.parse(it) } ?: flag.value
    } as T

    fun refresh() {
        values.clear()
    }
}
