package com.yandex.passport.common.network

/** What a failed response said, for reports and messages. */
data class ErrorInfo(
    val error: String? = null,
    val description: String? = null,
    val requestId: String? = null,
)
