/*
 * Serves the call that authorizes by code, passing the caller's code to the use case and answering
 * with the new account's uid.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase

/** Signs in with an OAuth authorization code; the answer is the uid of the saved account. */
internal class AuthorizeByCodePerformer(
    private val authorizeByCodeUseCase: AuthorizeByCodeUseCase,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Any> = runBlockingCatchingFlat {
        method as PassportMethod.AuthorizeByCodeMethod
        // Only the code comes from the caller. The use case also receives
        // CredentialProvider.FromProperties, the AUTHORIZE_BY_CODE analytics source and two nulls,
        // and a success is reduced to the account's uid.
        authorizeByCodeUseCase(
            AuthorizeByCodeUseCase.Params(
                method.codeArgument.value,
                null,
                CredentialProvider.FromProperties,
                AnalyticsFromValue.AUTHORIZE_BY_CODE,
                null,
            )
        ).map { it.uid }
    }
}
