/*
 * Requests a device code for the given environment and device name through
 * DeviceAuthorizationHelper and returns the resulting Result. Any failure is replaced by the
 * exception that PerformerErrorMapper picks, with a PassportErrorException built from the original
 * message as the candidate.
 */
package com.yandex.passport.internal.methods.performer

import app.util.PerformerErrorMapper
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.helper.DeviceAuthorizationHelper
import com.yandex.passport.internal.methods.PassportMethod

internal class GetDeviceCodePerformer(
    private val deviceAuthorizationHelper: DeviceAuthorizationHelper,
    private val performerErrorMapper: PerformerErrorMapper) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        method as PassportMethod.GetDeviceCodeMethod
        return runBlockingCatchingFlat {
            deviceAuthorizationHelper.fetchDeviceCode(
                environment = method.environmentArgument.value,
                deviceName = method.deviceNameArgument.value,
                clientBound = method.isClientBoundArgument.value
            ).recoverCatching {
                // Throwing inside recoverCatching keeps the Result a failure, now holding the
                // mapped exception. A null localized message becomes an empty string.
                throw performerErrorMapper.mapException(
                    throwable = it,
                    mappedException = PassportErrorException(message = it.localizedMessage ?: ""))
            }
        }
    }
}
