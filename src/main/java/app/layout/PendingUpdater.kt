package app.layout

/**
 * Applies a requested state once a posted task runs; [pending] tells whether a request is waiting.
 */
abstract class PendingUpdater {

    @JvmField
    var pending = false

    /** The state to apply. */
    abstract val state: Any?

    /** Applies [state]; [immediately] skips any animation. */
    abstract fun apply(state: Any?, immediately: Boolean)
}
