/*
 * Unwraps a successful NetworkResult to its value and turns a failure into an exception through
 * BackendErrorThrower.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.ResponseError

class ErrorThrowingResultTransformer<P, T : Any> : ResultConverter<P, T, ResponseError.DefaultErrorResponse, T> {

    override fun convert(parameters: P, result: NetworkResult<T, ResponseError.DefaultErrorResponse>): T = when (result) {
        is NetworkResult.Success -> result.value

        is NetworkResult.Failure -> {
            val defaultResponse = result.error
            val errors = defaultResponse.errors
            // Only the first error counts: throwError never returns, so the loop throws on its
            // first element.
            errors.forEach { error ->
                BackendErrorThrower.throwError(error)
            }
            // Reached only when the failure carries an empty error list.
            error("Internal error: Can't throw exception for error list $errors")
        }
    }

}
