package util

import logging.Logger

/** A state that the code does not expect: it is logged as an error and the caller carries on. */
object FailureLog {
    fun fail(message: String) = Logger.e(message)
}
