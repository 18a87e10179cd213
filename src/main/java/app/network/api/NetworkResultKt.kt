package app.network.api

val NetworkResult<*>.isSuccess get() = this is NetworkResult.Success
/**
 * Despite the name, nothing is thrown here: the exception is captured in a Result.
 */
fun <T> NetworkResult<T>.getOrThrow() = when (this) {
    is NetworkResult.Success -> runCatching { result }
    is NetworkResult.Failure -> runCatching { throw exception }
}
