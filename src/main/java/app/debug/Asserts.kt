package app.debug

import logging.Logger

/** Checks of states that should not occur; a failed check is logged and the caller goes on. */
object Asserts {

    /** Logs [message] (or a default text) when [value] is null. */
    @JvmStatic
    fun assertNotNull(value: Any?, message: String?) {
        if (value == null) {
            Logger.e("Asserts", message ?: "Unexpected null value", AssertionError(message))
        }
    }
}
