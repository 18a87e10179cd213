/*
 * Builds and runs a backend call that fetches a track's payload for a given process tag,
 * authorised by a master token. TrackPayloadRequestFactory turns Params into an OkHttp request,
 * TrackPayloadResponseTransformer decodes the response body into a success or error result, and
 * TrackPayloadResultTransformer unwraps that result for the caller. The three pieces are handed to
 * BaseBackendRequest together with the dispatchers, reporter and HTTP use case. Result serves as
 * both the decoded success body and the final output, so no extra mapping step sits between
 * parsing and conversion.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.SingleErrorResponse
import com.yandex.passport.common.network.NetworkResultSerializer
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.BackendErrorThrower.throwError
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class GetTrackPayloadRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: TrackPayloadResponseTransformer,
    resultTransformer: TrackPayloadResultTransformer,
    private val requestFactory: TrackPayloadRequestFactory,
) : BaseBackendRequest<GetTrackPayloadRequest.Params, GetTrackPayloadRequest.Result, SingleErrorResponse, GetTrackPayloadRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer
) {
    /**
     * The factory is the only source of request construction here, so the class cannot build
     * requests without a requestFactory.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * Environment selects which backend client, and therefore which base URL, is used. The tag and
     * token are copied into the query and header.
     */
    data class Params(
        val environment: Environment,
        val processTag: String,
        val masterToken: MasterToken
    )

    class TrackPayloadResultTransformer() :
        ResultConverter<Params, Result, SingleErrorResponse, Result> {
        // Returns the payload on success, otherwise throws the backend error.
        override fun convert(
            params: Params,
            result: NetworkResult<Result, SingleErrorResponse>
        ): Result {
            return when (result) {
                is NetworkResult.Success -> result.value
                is NetworkResult.Failure -> throwError(result.value.error)
            }
        }
    }

    class TrackPayloadResponseTransformer : ResponseParser<Result, SingleErrorResponse> {
        @Throws(IOException::class)
        override fun parse(response: Response): NetworkResult<Result, SingleErrorResponse> {
            // The whole body is read as text before decoding, so a failed read surfaces as the
            // declared IOException rather than as a Failure.
            val responseContent = response.readBodyString()
            // NetworkResultSerializer chooses between the success and error serializers, so an error body
            // becomes a Failure rather than a parse exception.
            @Suppress("UNCHECKED_CAST")
            return NetworkJson.decodeFromString(
                NetworkResultSerializer(
                    Result.serializer(),
                    SingleErrorResponse.serializer(),
                ),
                responseContent,
            ) as NetworkResult<Result, SingleErrorResponse>
        }
    }

    @Serializable
    data class Result(val payload: Map<String, String>)

    class TrackPayloadRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // A separate client is created for each call from the environment in Params. Only its
            // base URL is used below.
            val client = requestCreator.createClient(params.environment)
            val requestBuilder = BaseRequestBuilder(
                baseUrl = client.baseUrl
            )

            requestBuilder.apply {
                addPathSegment("/1/track/get")
                // The master token travels as an OAuth credential in this consumer header, not as
                // a query parameter.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.getValueOrDash()}")
                addQueryParameter("process_tag", params.processTag)
                // Common backend parameters are added to the same builder after the
                // request-specific ones, just before the request is built.
                commonBackendQuery.execute(this)
            }

            return requestBuilder.build()
        }
    }
}
