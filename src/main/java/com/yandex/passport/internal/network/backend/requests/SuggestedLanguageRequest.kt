/*
 * Defines a backend request that asks for a suggested mobile language and decodes the reply into
 * Result. Params chooses the environment, track and language, and RequestFactory turns them into
 * an OkHttp request. The base SerializedBackendRequest gets the dispatchers, reporter, HTTP use
 * case and Result.serializer() for decoding. getDispatcher hands the factory to the base class.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.Serializable

internal class SuggestedLanguageRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: SuggestedLanguageRequest.RequestFactory,
) : SerializedBackendRequest<SuggestedLanguageRequest.Params, SuggestedLanguageRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    override fun getDispatcher() = requestFactory

    /**
     * language defaults to null, so a reply that carries only status still decodes.
     */
    @Serializable
    data class Result(
        val status: String,
        val language: String? = null,
    )

    /**
     * trackId may be null, while language is required because it goes into both a header and a
     * query parameter.
     */
    data class Params(
        val environment: Environment,
        val trackId: String?,
        val language: String,
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // The environment picks the client, and the client's baseUrl is the root that the path
            // segment is appended to.
            val backendClient = requestCreator.createClient(params.environment)
            val block = BaseRequestBuilder(backendClient.baseUrl).apply {
                addPathSegment("/1/bundle/suggest/mobile_language/")
                // The same language value is sent twice, once as this header and once as the
                // language query parameter below.
                addHeader("Ya-Client-Accept-Language", params.language)
                addQueryParameter("language", params.language)
                addQueryParameter("track_id", params.trackId)
                // The shared backend query is applied to the builder last, after the endpoint's
                // own path, header and parameters are set.
                commonBackendQuery.execute(this)
            }
            return block.build()
        }
    }
}
