/*
 * Models the outcome of an API call: either a value with its request details, or a network
 * exception.
 */
package app.network.api

import com.yandex.rhythm.network.api.error.NetworkException

sealed interface NetworkResult<T> {
    data class Success<T>(val result: T, val requestInfo: RequestInfo) : NetworkResult<T>
    data class Failure<T>(val exception: NetworkException) : NetworkResult<T>
}
