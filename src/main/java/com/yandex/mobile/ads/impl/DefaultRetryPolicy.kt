package com.yandex.mobile.ads.impl

/** How long a request may take, in ms, and how many times it is tried again after a failure. */
class DefaultRetryPolicy(
    val timeoutMs: Int = DEFAULT_TIMEOUT_MS,
    val maxRetries: Int = DEFAULT_MAX_RETRIES,
) {
    private companion object {
        const val DEFAULT_TIMEOUT_MS = 2500
        const val DEFAULT_MAX_RETRIES = 1
    }
}
