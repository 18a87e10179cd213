package flagvalues

/**
 * Which value of a feature flag is read: the one in effect, with debug overrides, or the base one
 * from config and experiments.
 */
enum class ValueType { CURRENT_VALUE, BASE_VALUE }
