/*
 * Base for typed flags: resolve blocks until the provider state is ready and picks current or base
 * values by type. It then looks the flag's key up in that map, returning getDefault() when the map
 * or the entry is missing.
 */
package featureflag

import app.features.FeaturesProvider
import flagvalues.ValueType
import kotlinx.coroutines.runBlocking
import parsing.ValueParser

abstract class FeatureFlag<T>(val featureFlagProvider: FeaturesProvider) {

    abstract val description: String

    abstract val key: String

    abstract fun getParser(): ValueParser<T>

    abstract fun getDefault(): T

    abstract fun valueAsString(value: Boolean?): String

    abstract fun stringAsValue(text: String): Result<Boolean>

    abstract fun isEnabled(type: ValueType): Boolean

    fun resolve(type: ValueType): T {
        // runBlocking blocks the calling thread until getState returns.
        val state = runBlocking { featureFlagProvider.getState() }

        val flags = when (type) {
            ValueType.CURRENT_VALUE -> state.flagsValues
            ValueType.BASE_VALUE -> state.baseFlagsValues
        }

        @Suppress("UNCHECKED_CAST")
        return flags?.get(key) as T? ?: getDefault()
    }

}
