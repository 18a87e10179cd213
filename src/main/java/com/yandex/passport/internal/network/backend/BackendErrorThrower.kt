/*
 * Maps a BackendError to the exception to throw. Grant and token errors become a plain
 * PassportException, track and node errors become a BackendTrackException carrying the error's
 * string form, and any other error becomes a BackendErrorException.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.internal.network.exception.BackendErrorException
import com.yandex.passport.internal.network.exception.BackendTrackException

internal object BackendErrorThrower {

    /**
     * Declared as returning Nothing because it throws on every input, so callers can use it in
     * expression position.
     */
    fun throwError(error: BackendError): Nothing = throw when (error) {
        BackendError.INVALID_GRANT,
        BackendError.YANDEX_TOKEN_INVALID,
        BackendError.OAUTH_TOKEN_INVALID -> PassportException()

        BackendError.TRACK_ID_INVALID_ERROR1,
        BackendError.TRACK_ID_INVALID,
        BackendError.TRACK_NOT_FOUND,
        BackendError.TRACK_UNKNOWN_ERROR,
        BackendError.NODE_UNKNOWN_ERROR -> BackendTrackException(error.toString())

        else -> BackendErrorException(error)
    }

}
