package com.yandex.passport.common.network

/**
 * A decoded response of the sign-in service: the success payload [T] or the error payload [E].
 */
sealed class NetworkResult<out T, out E> {
    /** The payload of either kind. */
    abstract val value: Any?

    data class Success<out T>(val data: T) : NetworkResult<T, Nothing>() {
        override val value: T get() = data
    }

    data class Failure<out E>(val error: E) : NetworkResult<Nothing, E>() {
        override val value: E get() = error
    }
}
