package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.util.runBlockingCatchingFlat

internal fun createExecuteLambda(
    receiver: SendAuthToTrackRequest,
    params: SendAuthToTrackRequest.Params
): ExecuteLambda = {
    // The argument is ignored; the captured params are sent.
    runBlockingCatchingFlat {
        // The suspend request runs blocking on the calling thread, and the outcome is returned as
        // a Result.
        receiver(params)
    }
}

internal typealias ExecuteLambda = ((SendAuthToTrackRequest.Params) -> Result<Any?>)
