package app.visibility

/**
 * Checks what is visible once per posted check; [checkScheduled] is set while a check is posted and
 * cleared when it runs, so the next change posts a new one.
 */
open class VisibilityTracker {

    @Volatile
    @JvmField
    var checkScheduled = false
}
