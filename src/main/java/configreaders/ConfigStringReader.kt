package configreaders

import featureflag.JsonFeatureFlag

/**
 * Reads a parameter of [flag] as text, for [JsonFeatureFlag.getParam].
 */
class ConfigStringReader(private val flag: JsonFeatureFlag) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value.toString()
}
