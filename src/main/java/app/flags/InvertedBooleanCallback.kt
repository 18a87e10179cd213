package app.flags

/**
 * A callback wrapper for a boolean value, inverting the result
 * @param callback callback with the inverted boolean value
 * @param value the boolean value to invert for the callback
 */
class InvertedBooleanCallback(val callback: (Boolean) -> Unit, val value: Boolean): () -> Unit {
    /**
     * Value is captured at construction, so every invoke passes the same inverted result.
     */
    override fun invoke() = callback(!value)
}
