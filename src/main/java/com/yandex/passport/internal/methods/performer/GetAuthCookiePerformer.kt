/*
 * Answers the get-auth-cookie method by reading the stored cookie record for the method's uid and
 * repackaging it as an AuthCookie. Any failure is turned into an exception inside the returned
 * Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ApiLoginException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDependencies
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.methods.PassportMethod
import app.util.PerformerErrorMapper

internal class GetAuthCookiePerformer(
    private val authCookieDaoWrapper: AuthCookieDependencies,
    private val performerErrorMapper: PerformerErrorMapper,
) : MethodPerformer {
    override fun perform(method: PassportMethod): Result<AuthCookie> {
        val uid = (method as PassportMethod.GetAuthCookieMethod).uidArgument.value

        return runBlockingCatching {
            authCookieDaoWrapper.getByUid(uid = uid)
        }.mapCatching {
            AuthCookie(uid = it.uid, cookie = it.cookies)
        }.recoverCatching {
            // A NullPointerException from the lookup or the mapping is reported as
            // ApiLoginException naming the uid as not found. Any other failure is rethrown as
            // whatever performerErrorMapper returns.
            if (it is NullPointerException) {
                throw ApiLoginException("Cookie for uid ${uid.value} not found.")
            } else {
                throw performerErrorMapper.map(it)
            }
        }
    }
}
