package com.yandex.passport.common.exception

/** The service refused an account's master token: it is no longer valid (`invalid_grant`). */
class InvalidTokenException : PassportException("invalid_grant")
