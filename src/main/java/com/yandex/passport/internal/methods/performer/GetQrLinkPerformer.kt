package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.GetQrLinkRequest

/** A QR sign-in link and its track from the backend of the given environment. */
internal class GetQrLinkPerformer(
    private val getQrLinkRequest: GetQrLinkRequest,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<GetQrLinkRequest.Result> = runBlockingCatchingFlat {
        method as PassportMethod.GetQrLinkMethod
        getQrLinkRequest.execute(GetQrLinkRequest.Params(method.environmentArgument.value))
    }
}
