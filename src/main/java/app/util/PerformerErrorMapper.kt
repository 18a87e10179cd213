package app.util

import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.internal.network.exception.BackendErrorException
import java.io.IOException

/**
 * Turns a failure of a provider method into the exception the calling app receives. Public API
 * exceptions pass through as they are; an I/O failure becomes the given I/O exception (or an
 * [ApiIoException]); a backend error becomes the exception the caller gave for it (an invalid
 * token, a pending authorization, an invalid client secret); anything else becomes the caller's
 * default, or stays as it is when the caller gave none.
 */
class PerformerErrorMapper {

    fun mapError(
        failure: Throwable,
        invalidTokenException: Throwable? = null,
        ioException: Throwable? = null,
        authorizationPendingException: Throwable? = null,
        invalidClientSecret: Throwable? = null,
        defaultException: Throwable? = null,
    ): Throwable {
        if (failure is PassportException || failure is ApiIoException) return failure
        if (failure is IOException) return ioException ?: ApiIoException(failure)
        if (failure is BackendErrorException) {
            when (failure.backendError) {
                BackendError.OAUTH_TOKEN_INVALID,
                BackendError.YANDEX_TOKEN_INVALID,
                BackendError.SESSIONID_INVALID,
                BackendError.INVALID_GRANT -> invalidTokenException?.let { return it }
                else -> Unit
            }
        }
        when (failure.message) {
            "authorization_pending" -> authorizationPendingException?.let { return it }
            "invalid_client" -> invalidClientSecret?.let { return it }
        }
        return defaultException ?: failure
    }

    fun mapException(
        throwable: Throwable,
        trackId: String? = null,
        mappedException: Throwable? = null,
        defaultException: Throwable? = null,
        fallbackException: Throwable? = null,
    ): Throwable {
        val mapped = mapError(throwable, ioException = mappedException)
        if (mapped !== throwable) return mapped
        if (throwable is PassportException) return throwable
        return mappedException ?: defaultException ?: fallbackException ?: throwable
    }

    fun map(throwable: Throwable, fallbackException: Throwable? = null): Throwable =
        mapException(throwable, fallbackException = fallbackException)
}
