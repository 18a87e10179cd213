/*
 * Turns a master-token network result into a MasterToken, or throws for a failure by passing each
 * backend error to BackendErrorThrower in list order.
 */
package com.yandex.passport.internal.network.backend.transformers

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.internal.network.backend.BackendErrorThrower

internal fun <T : MasterTokenResponse> NetworkResult<T, DefaultErrorResponse>.toMasterToken(): MasterToken = when (this) {
    is NetworkResult.Success -> MasterToken(value.token()?.takeIf { it.isNotEmpty() && it != "-" })
    is NetworkResult.Failure<DefaultErrorResponse> -> value.errors.let { errors ->
        for (error in errors) BackendErrorThrower.throwError(error)
        // Reached when no listed error threw, including an empty error list.
        throw IllegalStateException("Internal error: Can't throw exception for error list $errors")
    }
}
