/*
 * Exchanges a track id for a master token by sending a form request to the backend's
 * /1/oauth/token path, signed with the environment's master client credentials. The base request
 * gets RequestFactory through getDispatcher and has it build the request from Params.
 * SerializedResponseTransformer decodes the reply into Result, or into DefaultErrorResponse on
 * error. ResultTransformer then turns that NetworkResult into a MasterToken. Params.environment
 * picks both the credentials and the base URL, so the two always match.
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
 * Only RequestFactory and ResultTransformer are injected; the serializer pair for success and
 * error bodies is fixed here and handed to BaseBackendRequest.
 */
internal class GetMasterTokenByTrackIdRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
        GetMasterTokenByTrackIdRequest.Params,
        GetMasterTokenByTrackIdRequest.Result,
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

    // Both fields are read only in buildUrl: environment selects credentials and host, and trackId
    // is sent unchanged as the track_id field.
    data class Params(
        val environment: Environment,
        val trackId: String,
    )

    @Serializable
    data class OAuth(
        @SerialName("access_token")
        val token: String,
    )

    // The token is nested one level down, so {"status":"ok","oauth":{"access_token":"abc"}}
    // decodes to accessToken "abc"; oauth has no default value, so decoding as Result needs it
    // present.
    @Serializable
    data class Result(
        @SerialName("status")
        val status: String,
        @SerialName("oauth")
        val oAuth: OAuth,
    ) : AccessTokenHolder {
        override val accessToken: String
            get() = oAuth.token
    }

    // Hands the base class the injected RequestFactory, the only place this endpoint's path and
    // fields are defined.
    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: MasterCredentialsProvider,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // Credentials and client come from the same environment, so changing it moves
            // client_id, client_secret and host together.
            val masterCredentials = masterCredentialsProvider.get(params.environment)
            val client = requestCreator.createClient(params.environment)

            return FormRequestBuilder(client.baseUrl)
                .apply {
                    addPathSegment("/1/oauth/token")

                    addField("client_id", masterCredentials.clientId)
                    addField("client_secret", masterCredentials.clientSecret)
                    addField("track_id", params.trackId)

                    // Runs after the endpoint's own fields on the same builder, so the shared
                    // query parameters are added to this form too.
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
            // Params is not used; the whole NetworkResult, error case included, is left to
            // toMasterToken.
            return result.toMasterToken()
        }
    }
}
