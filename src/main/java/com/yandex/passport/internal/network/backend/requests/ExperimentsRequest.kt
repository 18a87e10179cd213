/*
 * Fetches experiment settings for one device from the backend and turns the reply into an
 * ExperimentsResponse. RequestFactory builds the HTTP request from Params, and
 * ExperimentsResponseParser decodes the reply. Both are handed to the SerializedBackendRequest
 * base together with the dispatchers, the reporter and the okhttp use case. The parser also keeps
 * the server's Date header next to the decoded result.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.NetworkResultSerializer
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.mapSuccess
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.network.response.ExperimentsResponse
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response

internal class ExperimentsRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ExperimentsResponseParser,
    private val requestFactory: RequestFactory
) : SerializedBackendRequest<ExperimentsRequest.Params, ExperimentsResponse>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer
) {

    /**
     * The base class gets its request builder here, so each request is built by the injected
     * RequestFactory.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * environment picks the client and so the base URL, and deviceId becomes the device_id query
     * value.
     */
    data class Params(val environment: Environment, val deviceId: String)

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        /**
         * The base URL depends on the environment. The path and device_id are added first, then
         * commonBackendQuery adds its shared parameters to the same builder before build() runs.
         */
        override suspend fun buildUrl(params: Params): Request {
            val client = requestCreator.createClient(params.environment)
            return BaseRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/bundle/experiments/by_device_id/")
                addQueryParameter("device_id", params.deviceId)
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    class ExperimentsResponseParser : ResponseParser<ExperimentsResponse, ResponseError.DefaultErrorResponse> {
        @Throws(IOException::class)
        override fun parse(response: Response): NetworkResult<ExperimentsResponse, ResponseError.DefaultErrorResponse> = response.use {
            // getDate gives a java.util.Date in milliseconds, and integer division turns it into
            // whole seconds, so 5999 ms becomes "5". The value is null if the header is missing or
            // cannot be parsed.
            val date = response.headers
                .getDate("Date")?.time?.div(1000)?.toString()
            val body = response.readBodyString()
            // The generic serializer returns an untyped NetworkResult, hence the cast. mapSuccess
            // wraps only a successful Result with the date, and an error result passes through
            // unchanged.
            @Suppress("UNCHECKED_CAST")
            (NetworkJson.decodeFromString(
                NetworkResultSerializer(Result.serializer(), ResponseError.DefaultErrorResponse.serializer()),
                body
            ) as NetworkResult<Result, ResponseError.DefaultErrorResponse>).mapSuccess { result -> ExperimentsResponse(result, date) }
        }
    }

    @Serializable
    data class Result(
        val status: String,
        val experiments: List<Experiment>,
    )

    @Serializable
    data class Experiment(
        val handler: String,
        @SerialName("PASSPORT")
        val passport: Passport
    )

    @Serializable
    data class Passport(
        val flags: List<String>
    )
}
