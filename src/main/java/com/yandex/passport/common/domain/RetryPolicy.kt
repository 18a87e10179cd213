package com.yandex.passport.common.domain

/**
 * How long a retrying use case waits before each retry of a failed try.
 */
fun interface RetryPolicy {
    /** The wait before retry number [attempt] (1 for the first retry), in milliseconds. */
    fun delayMs(attempt: Int): Long

    companion object {
        /** The same wait, [CONSTANT_DELAY_MS], before every retry. */
        val CONSTANT = RetryPolicy { CONSTANT_DELAY_MS }

        const val CONSTANT_DELAY_MS = 1000L
    }
}
