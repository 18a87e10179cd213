/*
 * Exchanges a master token for session cookies by building a form request that carries the token
 * in an OAuth authorization header, then decoding the reply into a status and a list of cookie
 * strings. The base request gets its URL builder from getDispatcher and sends the built request
 * through the OkHttp use case. It parses the reply as either Result or DefaultErrorResponse with
 * the serializers passed to its constructor. The parsed result then goes to
 * ErrorThrowingResultTransformer.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.ErrorThrowingResultTransformer
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Exchanges a master token for session cookies.
 */
internal class GetCookieByTokenRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: TokenRequestFactory,
) : BaseBackendRequest<GetCookieByTokenRequest.Params, GetCookieByTokenRequest.Result, ResponseError.DefaultErrorResponse, GetCookieByTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        Result.serializer(),
        ResponseError.DefaultErrorResponse.serializer(),
    ),
    ErrorThrowingResultTransformer()
) {

    /**
     * The base request calls this to turn Params into an OkHttp Request, and the same injected
     * factory is returned on every call.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * environment only selects the client whose base URL is used, and masterToken only goes into a
     * header, never into the form body.
     */
    data class Params(val environment: Environment, val masterToken: String)

    /**
     * Neither field has a default, so a success reply without a cookies array fails to decode.
     */
    @Serializable
    internal data class Result(
        val status: String,
        val cookies: List<String>,
    )

    class TokenRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // A client is created on each call, so every Environment gets its own base URL.
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/bundle/auth/token/instantly/")
                addHeader("Ya-Client-Host", "passport.yandex.ru")
                addHeader("Ya-Client-Cookie", "")
                // The token is sent with an "OAuth " scheme prefix in the consumer authorization
                // header.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                // This runs last inside apply, so the shared query parameters land on the same
                // builder just before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
