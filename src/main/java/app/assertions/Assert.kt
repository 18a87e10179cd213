package app.assertions

import logging.Logger

/**
 * Soft assertions: a failed one is logged as an error with its message and the app carries on.
 */
object Assert {
    private const val TAG = "Assert"

    @JvmStatic
    fun assertTrue(message: String?, condition: Boolean) {
        if (!condition) fail(message)
    }

    @JvmStatic
    fun assertNull(message: String?, value: Any?) {
        if (value != null) fail(message ?: "Expected null but was $value")
    }

    private fun fail(message: String?) {
        Logger.e(TAG, message ?: "Assertion failed", AssertionError(message))
    }
}
