/*
 * Sends an authorization to a device-auth track for a uid through DeviceAuthorizationHelper,
 * passing the method's extra and extra tag as the congratulation message and the picture. Failures
 * are rewritten: the backend's number-for-picture error becomes a number challenge, and every
 * other error goes through PerformerErrorMapper.
 */
package com.yandex.passport.internal.methods.performer

import app.util.PerformerErrorMapper
import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.api.exception.ChallengeType
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.exception.BackendErrorException

internal class SendAuthToTrackPerformer(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val performerErrorMapper: PerformerErrorMapper,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        method as PassportMethod.SendAuthToTrackMethod
        val tracks = runBlockingCatchingFlat {
            deviceAuthorizationHelper.sendAuthToTrack(
                uid = method.uidArgument.value,
                trackId = method.trackIdStringArgument.value,
                congratulationMessage = method.extraArgument.value,
                picture = method.extraTagArgument.value
            ).recoverCatching {
                // This check runs before the mapper, so this one backend error always reaches the
                // caller as ChallengeRequiredException with ChallengeType.NUMBER rather than as a
                // generic mapped error.
                if (it is BackendErrorException
                    && it.backendError == BackendError.NUMBER_FOR_PICTURE_CHALLENGE_NEEDED) {
                    throw ChallengeRequiredException(ChallengeType.NUMBER)
                }
                // The track id is handed to the mapper along with the error, and an ApiIoException
                // wrapping the cause is the candidate.
                throw performerErrorMapper.mapException(
                    it,
                    method.trackIdStringArgument.value,
                    mappedException = ApiIoException(it)
                )
            }
        }
        return tracks
    }
}
