package debug

/**
 * Process-wide debug switches, set by the application at start.
 */
object DebugFlags {
    @Volatile
    var isStrictMode: Boolean = false

    @Volatile
    var enabled: Boolean = false
        private set

    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
