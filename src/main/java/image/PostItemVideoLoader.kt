package image

import callbacks.Callback

/**
 * App-wide hook for failed image loads (avatars, post pictures): the application sets it once at
 * start; the callback it gets logs the Throwable of a failed load.
 */
object PostItemVideoLoader {

    /** Receives the Throwable of a failed load; null until init runs. */
    @Volatile
    var loadFailureCallback: Callback? = null
        private set

    @JvmStatic
    fun init(callback: Callback) {
        loadFailureCallback = callback
    }
}
