package app.camera

/** A capture request whose callbacks are told how it ended. */
class CaptureRequest {

    /** The callbacks of one capture request. */
    interface Callback {

        /** Told once the request has completed. */
        fun interface Completion {
            fun complete()
        }
    }
}
