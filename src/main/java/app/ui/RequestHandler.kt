package app.ui

/** Handles requests whose outcome is reported through a [Callback]. */
class RequestHandler {

    /** Told when a request fails. */
    fun interface Callback {
        fun onError()
    }
}
