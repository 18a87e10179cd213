// Stand-in for the maker's configuration DSL (not available): a scope that holds values by key,
// the keys, and the holder of the known properties. Only the members that the app calls.
package config

/** A typed key of a configuration value. */
class ConfigKey<T>(val name: String)

object ConfigKeys {
    val VALUE_KEY = ConfigKey<String>("value")
}

/** The keys that a scope knows, by name. */
object ConfigProperties {
    val properties: Map<String, ConfigKey<*>> by lazy { listOf(ConfigKeys.VALUE_KEY).associateBy { it.name } }
}

open class ConfigScope {
    private val values = HashMap<ConfigKey<*>, Any?>()

    operator fun <T> set(key: ConfigKey<T>, value: T) {
        values[key] = value
    }
}
