/*
 * Sends an SMS confirmation code request by copying the caller's Params into
 * SmsCodeSendingRequest.Params and adding the package name from CommonConfig.getPrimary(). The
 * request's Result is returned as it comes. The main dispatcher is handed to AbstractUseCase, and
 * run forwards to execute.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.CodeDeliveryType
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import usecase.AbstractUseCase
import logging.LogLevel
import logging.Logger

internal class SendSmsCodeUseCase(
    coroutineDispatchers: CoroutineComponent,
    val smsCodeSendingRequest: SmsCodeSendingRequest,
    val applicationDetailsProvider: CommonConfig
) : AbstractUseCase<SendSmsCodeUseCase.Params, PhoneConfirmationResult>(coroutineDispatchers.getMainDispatcher()) {

    override suspend fun execute(params: Params): Result<PhoneConfirmationResult> {
        // The isEnabled check skips the log call entirely when logging is off.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "execute")
        }
        // The request's Result is passed straight back without getOrThrow, so a failed Result
        // reaches the caller unchanged. Null phoneNumber or country values are forwarded as they
        // are.
        return smsCodeSendingRequest.execute(
            SmsCodeSendingRequest.Params(
                environment = params.environment,
                trackId = params.trackId,
                phoneNumber = params.phoneNumber,
                language = params.language,
                country = params.country,
                packageName = applicationDetailsProvider.getPrimary(),
                confirmMethod = params.confirmMethod,
                authBySms = params.authBySms
            )
        )
    }

    /**
     * phoneNumber and country may be null and are passed on unchanged; confirmMethod defaults to
     * BY_SMS.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val confirmMethod: CodeDeliveryType = CodeDeliveryType.BY_SMS,
        val authBySms: Boolean
    )

    /** [execute] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = execute(params)
}
