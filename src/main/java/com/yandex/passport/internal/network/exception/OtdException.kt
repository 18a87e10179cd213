package com.yandex.passport.internal.network.exception

/** The one-time code sent to the user's device was missing or wrong. */
class OtdException(message: String) : NetworkException2(message)
