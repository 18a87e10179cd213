/*
 * Sends a track id and phone number to the backend's mobile phone-number validation endpoint and
 * turns the reply into a PhoneValidationResult. The base request class receives the dispatcher,
 * reporter, HTTP use case, a serialized response transformer that decodes either the success body
 * Result or a DefaultErrorResponse, and the ResultTransformer. RequestFactory builds the form
 * request, which getDispatcher exposes to the base class, and ResultTransformer then maps the
 * decoded network result. Backend failures surface as thrown exceptions rather than returned
 * values.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.PhoneValidationResult
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request to validate phone number.
 */
internal class ValidatePhoneNumberRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BaseBackendRequest<ValidatePhoneNumberRequest.Params, ValidatePhoneNumberRequest.Result, ResponseError.DefaultErrorResponse, PhoneValidationResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(Result.serializer(), ResponseError.DefaultErrorResponse.serializer()),
    resultTransformer,
) {
    class RequestFactory(private val requestCreator: NetworkClientFactory, private val commonBackendQuery: CommonBackendQuery) :
        RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // The base URL comes from the client created for params.environment, so the same
            // params reach a different backend per Environment.
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/bundle/mobile/validate/phone_number/")
                addField("track_id", params.trackId)
                addField("phone_number", params.phoneNumber)
                // Form fields are strings, so the validate_for_call flag is always sent as the
                // text of true.
                addField("validate_for_call", true.toString())
                // Common backend query fields are added last, onto the same builder, before build
                // runs.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Gives the base class the factory that turns Params into an okhttp Request.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    data class Params(val environment: Environment, val trackId: String, val phoneNumber: String)

    /**
     * Decoded success body; phone_number arrives as a nested object, which PhoneNumber unwraps to
     * its international field, and status is not carried into PhoneValidationResult.
     */
    @Serializable
    internal data class Result(
        @SerialName("status") val status: String,
        @SerialName("phone_number") val phoneNumber: PhoneNumber,
        @SerialName("valid_for_call") val validForCall: Boolean,
        @SerialName("valid_for_flash_call") val validForFlashCall: Boolean
    )

    @Serializable
    internal data class PhoneNumber(@SerialName("international") val international: String)

    internal class ResultTransformer : ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, PhoneValidationResult> {
        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.DefaultErrorResponse>,
        ): PhoneValidationResult = when (result) {
            is NetworkResult.Success -> {
                val value = result.value
                PhoneValidationResult(
                    international = value.phoneNumber.international,
                    validForCall = value.validForCall,
                    validForFlashCall = value.validForFlashCall
                )
            }
            is NetworkResult.Failure -> {
                // Each backend error is passed to BackendErrorThrower in list order, and the first
                // one it throws for ends the conversion.
                result.value.errors.forEach { BackendErrorThrower.throwError(it) }
                // Reached only if no listed error caused a throw, an empty list included, so a
                // failure never yields a value.
                error("Internal error: Can't throw exception for error list ${result.value.errors}")
            }
        }
    }
}
