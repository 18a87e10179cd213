package com.yandex.passport.internal.network.exception

/**
 * The sign-in track of the request is invalid or unknown to the service; the message is the error.
 */
class BackendTrackException(message: String) : NetworkException2(message)
