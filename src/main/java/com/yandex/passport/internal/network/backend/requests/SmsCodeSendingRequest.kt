/*
 * Asks the backend to send a phone confirmation code and maps the reply to a
 * PhoneConfirmationResult. RequestFactory picks the endpoint and fills the form from Params.
 * SerializedResponseTransformer decodes either a Result or a DefaultErrorResponse, and
 * ResultTransformer turns that NetworkResult into the value callers receive. When the backend
 * reports that the number is already confirmed, the outcome is a confirmed result instead of an
 * error, while any other first error is thrown.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.CodeDeliveryType
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult.CodePhoneConfirmationResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult.ConfirmedPhoneConfirmationResult
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Send sms request
 */
internal class SmsCodeSendingRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BaseBackendRequest<SmsCodeSendingRequest.Params, SmsCodeSendingRequest.Result, ResponseError.DefaultErrorResponse, PhoneConfirmationResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        Result.serializer(),
        ResponseError.DefaultErrorResponse.serializer()
    ),
    resultTransformer
) {

    /**
     * Request inputs. A null phoneNumber or country is still passed to addField; authBySms picks
     * the endpoint path.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val packageName: String,
        val confirmMethod: CodeDeliveryType = CodeDeliveryType.BY_SMS,
        val authBySms: Boolean
    )

    /**
     * Missing fields fall back to defaults (deny_resend_until 0, calling_number_template null,
     * code_length -1), so a reply that carries only status still decodes.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("deny_resend_until")
        val denyResendUntil: Long = 0L,
        @SerialName("calling_number_template")
        val callingNumberTemplate: String? = null,
        @SerialName("code_length")
        val codeLength: Int = -1
    )

    /**
     * The base class builds its requests with the RequestFactory passed to the constructor.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * Build starting url for SMS sending method
     */
    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        /**
         * Builds a form request against the base URL of the client created for params.environment.
         */
        override suspend fun buildUrl(params: Params): Request {
            val url = requestCreator.createClient(params.environment).baseUrl
            val requestBuilder = FormRequestBuilder(url).apply {
                // With authBySms set, the tracked-secure submit path is used, and otherwise the
                // plain confirm submit path is used. The form fields are the same for both.
                addPathSegment(
                    if (params.authBySms) "/1/bundle/phone/confirm_tracked_secure/submit/" else "/1/bundle/phone/confirm/submit/"
                )
                addField("track_id", params.trackId)
                addField("number", params.phoneNumber)
                addField("display_language", params.language)
                addField("country", params.country)
                addField("gps_package_name", params.packageName)
                // Sends the wire value of the delivery type, which defaults to BY_SMS when Params
                // leaves it unset.
                addField("confirm_method", params.confirmMethod.value)
            }

            // This is called after the fields are added and before build, so the common query
            // works on the filled builder and its additions reach the built request.
            commonBackendQuery.execute(requestBuilder)

            return requestBuilder.build()
        }
    }

    /**
     * Decides the outcome only from the decoded NetworkResult and does not read params.
     */
    internal class ResultTransformer : ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, PhoneConfirmationResult> {
        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.DefaultErrorResponse>
        ) = when (result) {
            is NetworkResult.Success -> {
                createCodePhoneConfirmationResult(result)
            }
            is NetworkResult.Failure -> {
                val errorList = result.error.errors
                // Only the first error is examined, and any later entries in the list are ignored.
                val smsCodeSendingError = errorList.firstOrNull()
                // An already confirmed number counts as success rather than failure, and the
                // resulting value carries no data from the reply.
                if (smsCodeSendingError == BackendError.PHONE_NUMBER_ALREADY_CONFIRMED_ERROR) {
                    ConfirmedPhoneConfirmationResult()
                } else {
                    // Throws for the first backend error; an empty list is an internal error.
                    smsCodeSendingError?.let { BackendErrorThrower.throwError(it) }
                        ?: error("Internal error: Can't throw exception for error list $errorList")
                }
            }
        }

        /**
         * Copies the template and the code length unchanged and converts denyResendUntil from
         * seconds to milliseconds. For example, 30 becomes 30000, and an absent value stays 0.
         */
        private fun createCodePhoneConfirmationResult(
            errorOrResult: NetworkResult.Success<Result>
        ) = CodePhoneConfirmationResult(
            errorOrResult.data.callingNumberTemplate,
            errorOrResult.data.codeLength,
            errorOrResult.data.denyResendUntil
                .let { TimeUnit.SECONDS.toMillis(it) }
        )
    }
}
