/*
 * Exchanges a track id for a master token through the /1/bundle/auth/forward_by_track/exchange
 * path, using the environment's master client credentials. BaseBackendRequest takes the request
 * builder from getDispatcher, and RequestFactory turns Params into a form request against the
 * environment's base URL. The reply is decoded into the flat Result or into DefaultErrorResponse.
 * ResultTransformer maps that NetworkResult to a MasterToken. Apart from the path and the shape of
 * Result, the flow matches the track-id request to /1/oauth/token.
 */
package com.yandex.passport.internal.network.backend.requests.token

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.backend.transformers.AccessTokenHolder
import com.yandex.passport.internal.network.backend.transformers.toMasterToken
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.HttpUrl

/**
 * The serializer pair for success and error bodies is built here, so only the URL builder and the
 * converter are supplied from outside.
 */
internal class GetMasterTokenForwardByTrackRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
        GetMasterTokenForwardByTrackRequest.Params,
        GetMasterTokenForwardByTrackRequest.Result,
        ResponseError.DefaultErrorResponse,
        MasterToken
        >(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        Result.serializer(),
        ResponseError.DefaultErrorResponse.serializer(),
    ),
    resultTransformer,
) {

    // environment selects credentials and base URL in buildUrl, and trackId becomes the track_id
    // form field.
    data class Params(
        val environment: Environment,
        val trackId: String,
    )

    // The token sits at the top level, so {"status":"ok","token":"abc"} gives accessToken "abc";
    // token has no default, so a reply without it does not decode as Result.
    @Serializable
    data class Result(
        @SerialName("status")
        val status: String,
        @SerialName("token")
        val token: String,
    ) : AccessTokenHolder {
        override val accessToken: String
            get() = token
    }

    // Returns the injected RequestFactory, which the base class uses to build each request.
    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: MasterCredentialsProvider,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // Both lookups use params.environment, keeping host and client credentials from the
            // same environment.
            val masterCredentials = masterCredentialsProvider.get(params.environment)
            val client = requestCreator.createClient(params.environment)

            return FormRequestBuilder(client.baseUrl)
                .apply {
                    addPathSegment("/1/bundle/auth/forward_by_track/exchange")

                    addField("client_id", masterCredentials.clientId)
                    addField("client_secret", masterCredentials.clientSecret)
                    addField("track_id", params.trackId)

                    // Called last on the same builder, so the shared query parameters go into this
                    // form after the three endpoint fields.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }

    class ResultTransformer :
        ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, MasterToken> {
        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.DefaultErrorResponse>,
        ): MasterToken {
            // Params is ignored; success and error results alike go straight to toMasterToken.
            return result.toMasterToken()
        }
    }
}
