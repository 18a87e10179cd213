package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.authorize.AuthorizeByQrLinkUseCase

/** Signs in with the track of a scanned QR link; the answer is the uid of the saved account. */
internal class AuthByQrLinkPerformer(
    private val authorizeByQrLinkUseCase: AuthorizeByQrLinkUseCase,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<Any> = runBlockingCatchingFlat {
        method as PassportMethod.AuthorizeByQrLinkMethod
        authorizeByQrLinkUseCase(
            AuthorizeByQrLinkUseCase.Params(method.trackIdArgument.value, method.environmentArgument.value)
        ).map { it.uid }
    }
}
