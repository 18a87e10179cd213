/*
 * Forwards the magic-link track query to GetTrackFromMagicRequest, taking environment, track id
 * and CSRF token straight from the method's arguments and returning the request's Result as it is,
 * without reading any stored account.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.GetTrackFromMagicRequest

/** The state of the track that a magic link started, from the backend of its environment. */
internal class TrackFromMagicPerformer(
    private val getTrackFromMagicRequest: GetTrackFromMagicRequest,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<GetTrackFromMagicRequest.Result> = runBlockingCatchingFlat {
        method as PassportMethod.GetTrackFromMagicMethod
        getTrackFromMagicRequest.execute(
            GetTrackFromMagicRequest.Params(
                method.environmentArgument.value,
                method.trackIdArgument.value,
                method.csrfTokenArgument.value,
            )
        )
    }
}
