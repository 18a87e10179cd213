/*
 * Requests a device code from the backend and returns it as a DeviceCode. RequestFactory builds a
 * form request from the environment's base URL, its master client id and the caller's device
 * settings. ResponseTransformer decodes the JSON body into either the success or the error shape.
 * ResultTransformer maps success to DeviceCode and passes a backend error to throwError, logging
 * an analytics event either way. The base class receives all three pieces together with the HTTP
 * use case and the reporter.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorInfo
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.NetworkResultSerializer
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.BackendErrorThrower.throwError
import com.yandex.passport.internal.report.BackendEvent
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class GetDeviceCodeRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BaseBackendRequest<GetDeviceCodeRequest.Params, GetDeviceCodeRequest.Result, GetDeviceCodeRequest.ErrorResult, DeviceCode>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer
) {

    /**
     * Hands the base class the RequestFactory as the builder for the outgoing request.
     */
    override fun getDispatcher() = requestFactory

    // Every outcome, success or failure, is passed on to the backend reporter.
    override suspend fun execute(params: Params): kotlin.Result<DeviceCode> {
        return super.execute(params).also {
            backendReporter.reportResult(it, BackendEvent.BackendGetDeviceCode.event)
        }
    }

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: MasterCredentialsProvider
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): okhttp3.Request {
            // Both the client id and the host are looked up by the same environment, so one Params
            // value selects a matching pair.
            val masterCredentials = masterCredentialsProvider.get(params.environment)
            val baseUrlHolder = requestCreator.createClient(params.environment)
            val formRequestBuilder = FormRequestBuilder(baseUrlHolder.baseUrl).apply {
                addPathSegment("/1/device/code/")
                addField("client_id", masterCredentials.clientId)
                addField("device_name", params.deviceName)
                // The boolean is sent as text, so clientBound = true becomes client_bound=yes and
                // false becomes client_bound=no.
                addField("client_bound", if (params.clientBound) "yes" else "no")
            }
            // The shared query fields are applied after the endpoint's own fields and before
            // build(), so they are part of the built request.
            commonBackendQuery.execute(formRequestBuilder)
            return formRequestBuilder.build()
        }
    }

    internal class ResponseTransformer : ResponseParser<Result, ErrorResult> {
        @Throws(IOException::class)
        override fun parse(response: okhttp3.Response): NetworkResult<Result, ErrorResult> {
            val body = response.readBodyString()
            // One serializer decodes either the success or the error shape, and this cast gives
            // back the generic type the parser must return. The cast is unchecked at runtime.
            @Suppress("UNCHECKED_CAST")
            return NetworkJson.decodeFromString(NetworkResultSerializer(Result.serializer(), ErrorResult.serializer()), body) as NetworkResult<Result, ErrorResult>
        }
    }

    internal class ResultTransformer(
        private val appAnalyticsTracker: AnalyticsTrackerWrapper
    ) : ResultConverter<Params, Result, ErrorResult, DeviceCode> {
        override fun convert(params: Params, result: NetworkResult<Result, ErrorResult>): DeviceCode {
            return when (result) {
                is NetworkResult.Success -> {
                    // The success event carries no parameters, unlike the error event below.
                    appAnalyticsTracker.trackEvent(AnalyticsEvents.DeviceAuthEvent.deviceCodeSuccess, emptyMap())
                    // The constructor arguments are positional and in a different order than
                    // Result's fields, so interval and expiresIn must not be swapped when either
                    // side changes.
                    result.value.run { DeviceCode(interval, expiresIn, deviceCode, userCode, verificationUrl) }
                }
                is NetworkResult.Failure -> {
                    appAnalyticsTracker.trackEvent(
                        event = AnalyticsEvents.DeviceAuthEvent.deviceCodeError,
                        params = mapOf(Pair("success", "0"), Pair("error", result.error.error.toString())),
                    )
                    // The analytics event is logged before this call, so it is recorded whatever
                    // throwError does.
                    throwError(result.error.error)
                }
            }
        }
    }

    /**
     * environment selects both host and credentials, and deviceName may be null.
     */
    internal data class Params(
        val environment: Environment,
        val deviceName: String?,
        val clientBound: Boolean
    )

    /**
     * Success body: interval and expires_in are required integers, and a missing required field
     * makes decoding fail. verification_url defaults to null when absent.
     */
    @Serializable
    internal data class Result(
        @SerialName("device_code")
        val deviceCode: String,
        @SerialName("user_code")
        val userCode: String,
        @SerialName("verification_url")
        val verificationUrl: String? = null,
        @SerialName("interval")
        val interval: Int,
        @SerialName("expires_in")
        val expiresIn: Int,
    )

    /**
     * Error body: request_id is optional and defaults to null.
     */
    @Serializable
    internal data class ErrorResult(
        val error: BackendError,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {
        override fun toErrorInfo(): ErrorInfo {
            return ErrorInfo(error.toString(), requestId = requestId)
        }
    }
}
