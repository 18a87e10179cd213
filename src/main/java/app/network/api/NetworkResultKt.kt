package app.network.api

import com.yandex.rhythm.network.api.error.NetworkException

val NetworkResult<*>.isSuccess get() = this is NetworkResult.Success
/**
 * Despite the name, nothing is thrown here: the exception is captured in a Result.
 */
fun <T> NetworkResult<T>.getOrThrow() = when (this) {
    is NetworkResult.Success -> runCatching { result }
    is NetworkResult.Failure -> runCatching { throw exception }
}

/**
 * Applies [transform] to a success value, keeping its request details; a failure passes through.
 */
fun <T, R> NetworkResult<T>.map(transform: (T) -> R): NetworkResult<R> = when (this) {
    is NetworkResult.Success -> NetworkResult.Success(transform(result), requestInfo)
    is NetworkResult.Failure -> NetworkResult.Failure(exception)
}

/**
 * Runs [action] with the exception of a failure; the result itself is returned unchanged.
 */
inline fun <T> NetworkResult<T>.onFailure(action: (NetworkException) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Failure) action(exception)
    return this
}
