package calls

/** A call whose completion is reported through its [handler]. */
interface PendingCall {
    val handler: CallDispatch.Handler

    /** What a call hands back when it ends: its callback, unless it was cancelled. */
    class Outcome(val callback: Callback?) {
        @Volatile
        var cancelled: Boolean = false
    }

    fun interface Callback {
        fun onComplete()
    }
}
