package session

/** A capture session; its state callback hears of the session's events. */
class CaptureSession(val stateCallback: StateCallback) {

    fun interface StateCallback {
        fun dispatch(event: SessionEvent)
    }
}
