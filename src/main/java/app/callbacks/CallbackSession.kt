package app.callbacks

/** A camera session step that a merged camera task ends with [finish]. */
interface CallbackSession {

    fun finish()
}
