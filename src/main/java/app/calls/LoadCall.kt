package app.calls

/** A load that may still be running; [close] drops it so its callback no longer runs. */
interface LoadCall {
    fun close()
}
