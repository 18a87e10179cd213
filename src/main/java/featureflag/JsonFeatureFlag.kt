/*
 * Flag whose value is a map of named parameters with an "enabled" entry. Defaults come from
 * running parametersInit on a fresh ParamsHolder with enabled forced to false. getParam reads one
 * parameter from the current value, then the default map, then the caller's default, converting
 * each through handleCast, which reports conversion failures to the reporter.
 */
package featureflag

import analytics.Analytics
import analytics.report
import app.features.FeaturesProvider
import flagparams.ParametersInit
import flagvalues.ValueType
import jsonparsing.JsonParser
import app.metrica.MetricaReporter
import org.json.JSONObject
import parsing.ValueParser

abstract class JsonFeatureFlag(
        private val parametersInit: ParametersInit,
        private val reporter: MetricaReporter,
        featureFlagProvider: FeaturesProvider
) : FeatureFlag<Map<String, Any?>>(featureFlagProvider) {

    private val json = JsonParser()

    /**
     * Only a Boolean true counts; a string "true" or a missing key gives false.
     */
    override fun isEnabled(type: ValueType): Boolean = resolve(type)["enabled"] == true

    override fun getDefault(): LinkedHashMap<String, Any?> {
        // The init result is cast back to ParamsHolder, so an init returning anything else throws
        // ClassCastException.
        val parameters = (parametersInit.invoke(ParamsHolder()) as ParamsHolder).parameters
        parameters["enabled"] = false
        return parameters
    }

    override fun getParser(): ValueParser<Map<String, Any?>> = json

    /**
     * For example, true on a base of {"enabled": false, "x": 1} yields that JSON with enabled set
     * to true, indented two spaces; a JSONObject failure gives an empty string.
     */
    override fun valueAsString(value: Boolean?): String {
        val originalValue = resolve(ValueType.BASE_VALUE)
        val modifiedValue = if (null != value) {
            originalValue.toMutableMap().apply {
                this["enabled"] = value
            }
        } else {
            originalValue
        }
        return runCatching { JSONObject(modifiedValue).toString(2) }.getOrDefault("")
    }

    override fun stringAsValue(text: String): Result<Boolean> = json.parse(text).map { it["enabled"] == true }

    /**
     * For example, "12" gives 12, while "abc" throws NumberFormatException, which handleCast
     * reports and swallows, so the result falls through to 0.
     */
    fun intParam(param: String): Int = getParam(0, param, { it.toString().toInt() }, false)

    fun <T> getParam(
            default: T,
            key: String,
            conversion: (Any?) -> Any?,
            throwOnFailure: Boolean
    ): T {
        val currentValue = resolve(ValueType.CURRENT_VALUE)
        val defaultValue = getDefault()

        // The current value only overrides the default when it is not the default map itself
        val currentParam = currentValue.takeUnless { regualarValue ->
            regualarValue === defaultValue
        }?.let {
            resolve(ValueType.CURRENT_VALUE)[key]
        }
        val defaultParam = getDefault()[key]

        @Suppress("UNCHECKED_CAST")
        currentParam?.let { handleCast(it, key, conversion, delegate = false) }?.let { return it as T }

        val castedParam = defaultParam?.let { handleCast(it, key, conversion, throwOnFailure) }

        @Suppress("UNCHECKED_CAST")
        return (castedParam ?: default) as T
    }

    /**
     * Returns conversion(param), or reports and returns null when it throws
     * IllegalArgumentException, including NumberFormatException; with delegate set the exception
     * is rethrown after reporting, and other exception types propagate unreported.
     */
    fun handleCast(param: Any, paramName: String, conversion: (Any?) -> Any?, delegate: Boolean): Any? {
        var convertedParam: Any? = null
        try {
            convertedParam = conversion(param)
        } catch (e: IllegalArgumentException) {
            val message = "Feature flag '$key' contains invalid value '$param' for param '$paramName'"

            val parameters = arrayOf(
                    "flag_name" to key,
                    "param_name" to paramName,
                    "param_value" to param.toString()
            )

            reporter.report(
                    message,
                    "misconfigured_feature_flag",
                    "config",
                    Analytics.AnalyticsLevel.ERROR,
                    throwable = e,
                    params = mapOf(*parameters)
            )

            if (delegate) throw e
        }
        return convertedParam
    }

    /**
     * Keeps parameters in insertion order for getDefault.
     */
    class ParamsHolder {
        val parameters = LinkedHashMap<String, Any?>()

        fun put(key: String, value: Any?) {
            parameters[key] = value
        }
    }

}
