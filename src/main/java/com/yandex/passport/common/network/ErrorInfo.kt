package com.yandex.passport.common.network

/** What a failed response said, for reports and messages. */
data class ErrorInfo(
    val message: String,
    val reason: String? = null,
    val requestId: String? = null,
)
