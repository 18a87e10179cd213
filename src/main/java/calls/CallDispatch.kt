package calls

object CallDispatch {

    /** Receives the status of a finished call together with its callback. */
    fun interface Handler {
        fun onStatus(status: CallStatus, callback: PendingCall.Callback?)
    }

    @JvmStatic
    fun complete(handler: Handler, status: CallStatus, callback: PendingCall.Callback?) {
        handler.onStatus(status, callback)
    }
}
