/*
 * Boolean flag resolved from the provider state, falling back to the constructor default; text is
 * parsed with String.toBoolean.
 */
package featureflag

import app.features.FeaturesProvider
import flagvalues.ValueType
import parsing.ValueParser

abstract class BooleanFeatureFlag(
        private val defaultValue: Boolean,
        featureFlagProvider: FeaturesProvider
) : FeatureFlag<Boolean>(featureFlagProvider) {

    private val parser = BooleanParser()

    override fun isEnabled(type: ValueType) = resolve(type)

    override fun getParser(): ValueParser<Boolean> = parser

    override fun getDefault() = defaultValue

    /**
     * A null argument renders the base value, not the current one.
     */
    override fun valueAsString(value: Boolean?) = (value ?: resolve(ValueType.BASE_VALUE)).toString()

    override fun stringAsValue(text: String) = parser.parse(text)
}
