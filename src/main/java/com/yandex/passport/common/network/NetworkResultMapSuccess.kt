package com.yandex.passport.common.network

/** The same result with its success payload transformed; a failure passes through as is. */
inline fun <T, E, R> NetworkResult<T, E>.mapSuccess(transform: (T) -> R): NetworkResult<R, E> = when (this) {
    is NetworkResult.Success -> NetworkResult.Success(transform(data))
    is NetworkResult.Failure -> this
}
