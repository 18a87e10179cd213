package com.yandex.passport.internal.network.backend.requests.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.backend.transformers.MasterTokenResponse
import com.yandex.passport.internal.network.backend.transformers.toMasterToken
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * Exchanges an OAuth authorization code (one the backend issued for the host app's client) for a
 * master token, posting the master client credentials with the code.
 */
internal class GetMasterTokenByCodeRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
        GetMasterTokenByCodeRequest.Params,
        GetMasterTokenByCodeRequest.Result,
        ResponseError.DefaultErrorResponse,
        MasterToken
        >(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    data class Params(
        val environment: Environment,
        val code: String,
        val masterCredentials: MasterCredentials,
    )

    @Serializable
    data class Result(
        @SerialName("access_token")
        val accessToken: String? = null,
    ) : MasterTokenResponse {
        override fun token(): String? = accessToken
    }

    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request = createRequest(params)

        /** The base url belongs to the code's environment; the caller picks the credentials. */
        suspend fun createRequest(params: Params): Request {
            val masterCredentials = params.masterCredentials
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl)
                .apply {
                    addPathSegment("/1/token")
                    addField("grant_type", "authorization_code")
                    addField("client_id", masterCredentials.clientId)
                    addField("client_secret", masterCredentials.clientSecret)
                    addField("code", params.code)
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }

    class ResponseTransformer : ResponseParser<Result, ResponseError.DefaultErrorResponse> {
        private val delegate = SerializedResponseTransformer(
            Result.serializer(),
            ResponseError.DefaultErrorResponse.serializer(),
        )

        override fun parse(response: Response): NetworkResult<Result, ResponseError.DefaultErrorResponse> =
            delegate.parse(response)
    }

    class ResultTransformer : ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, MasterToken> {
        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.DefaultErrorResponse>,
        ): MasterToken = result.toMasterToken()
    }
}
