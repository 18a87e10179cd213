package com.yandex.passport.api.exception

/**
 * Only code 1 gets the sync limit message; every other code, including 0, reads
 * "authorization_pending".
 */
internal class AuthorizationErrorException(errorCode: Int = 0) : PassportException(
    // 1 selects the sync limit message, any other value means authorization is pending
    when (errorCode) {
        1 -> "Account sync limit exceeded. Please try later."
        else -> "authorization_pending"
    }
)
