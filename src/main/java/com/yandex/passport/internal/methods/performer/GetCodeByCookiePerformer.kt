/*
 * Exchanges the cookie carried by the method for a code by running the cookie request in a
 * blocking call, targeting the cookie's own environment. Any failure is passed through the error
 * mapper and returned as a failed Result holding the mapped exception, because recoverCatching
 * wraps whatever its block throws.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.GetCodeByCookieRequest
import app.util.PerformerErrorMapper

internal class GetCodeByCookiePerformer(
    private val getCodeByCookieRequest: GetCodeByCookieRequest,
    private val performerErrorMapper: PerformerErrorMapper
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        val getCodeByCookieMethod = method as PassportMethod.GetCodeByCookieMethod
        return runBlockingCatchingFlat {
            val cookie = getCodeByCookieMethod.cookieArgument.value
            getCodeByCookieRequest.execute(GetCodeByCookieRequest.Params(cookie.environment, cookie))
        }.recoverCatching {
            throw performerErrorMapper.mapError(it)
        }
    }
}
