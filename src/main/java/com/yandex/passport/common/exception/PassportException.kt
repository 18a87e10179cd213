package com.yandex.passport.common.exception

/**
 * A failure inside the SDK (e.g. an invalid or missing token) that its callers handle themselves.
 */
open class PassportException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
