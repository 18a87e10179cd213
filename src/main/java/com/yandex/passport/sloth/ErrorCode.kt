package com.yandex.passport.sloth

/**
 * An error code that the web page reports for the host to handle (e.g. "lost_connection").
 */
data class ErrorCode(val value: String)
