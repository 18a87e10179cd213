/*
 * Authorizes with a device code in a given environment and returns the uid of the resulting
 * account. A successful use-case result is reduced to its uid. A failure goes to the error mapper
 * along with candidate exceptions for an invalid token, an I/O problem and a pending
 * authorization. The mapper decides which candidate is thrown.
 */
package com.yandex.passport.internal.methods.performer

import app.util.PerformerErrorMapper
import com.yandex.passport.api.exception.ApiIoException
import com.yandex.passport.api.exception.AuthorizationErrorException
import com.yandex.passport.api.exception.PassportErrorException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase

internal class AuthorizeByDeviceCodePerformer(
    private val authorizeByDeviceCodeUseCase: AuthorizeByDeviceCodeUseCase,
    private val performerErrorMapper: PerformerErrorMapper
) : MethodPerformer {

    override fun perform(method: PassportMethod): Any? {
        val mappedMethod = method as PassportMethod.AuthorizeByDeviceCodeMethod
        return runBlockingCatchingFlat {
            val environment = mappedMethod.environmentArgument.value
            val deviceCode = mappedMethod.deviceCodeArgument.value
            // Both arguments are read inside the catching block, so an error while reading them
            // reaches the same error path as a use-case failure.
            authorizeByDeviceCodeUseCase.execute(
                AuthorizeByDeviceCodeUseCase.Params(
                    environment = environment,
                    deviceCode = deviceCode
                )
            ).map { it.uid }.recoverCatching { e ->
                throw performerErrorMapper.mapError(
                    failure = e,
                    invalidTokenException = PassportErrorException(message = "invalid_token"),
                    ioException = ApiIoException(e),
                    authorizationPendingException = if (e.message != "authorization_pending") {
                        // Any failure whose message is not exactly "authorization_pending" is
                        // offered as a PassportErrorException with that message, or with an empty
                        // message when it is null.
                        PassportErrorException(message = e.message ?: "")
                    } else {
                        // Only the exact message "authorization_pending" selects this exception.
                        // For example, a failure with message "slow_down" takes the branch above
                        // instead.
                        AuthorizationErrorException()
                    }
                )
            }
        }
    }
}
