/*
 * Authorizes with user credentials through LoginController inside a blocking call, converts the
 * resulting MasterAccount into its Passport account, and routes any failure through
 * PerformerErrorMapper.
 */
package com.yandex.passport.internal.methods.performer

import app.util.PerformerErrorMapper
import com.yandex.passport.api.exception.AuthorizationFailedException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.PassportMethod

internal class AuthorizeByUserCredentialsPerformer(
    private val loginController: LoginController,
    private val performerErrorMapper: PerformerErrorMapper
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Any> {
        method as PassportMethod.AuthorizeByUserCredentialsMethod
        return runBlockingCatchingFlat {
            loginController.authorizeByUserCredentials(
                method.userCredentialsArgument.value,
                AnalyticsFromValue.AUTHORIZE_BY_USER_CREDENTIALS
            ).map(MasterAccount::getPassportAccount)
                .recoverCatching {
                    // The exception is rethrown inside recoverCatching, so the Result stays a
                    // failure carrying the mapped exception; the mapper receives an
                    // AuthorizationFailedException wrapping the cause as its default.
                    throw performerErrorMapper.mapException(it, defaultException = AuthorizationFailedException(it))
                }
        }
    }
}
