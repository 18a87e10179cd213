package com.yandex.passport.internal.network.exception

/** The account signs in with a one-time password (TOTP) that must be entered next. */
class TotpRequiredException(message: String) : NetworkException2(message)
