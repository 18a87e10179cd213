/*
 * Asks the backend for the countries it suggests for a given track id. The class gives its factory
 * to the base request through getDispatcher. The factory's buildUrl turns Params into an OkHttp
 * form request rooted at the environment's base URL. The reply is described by Result, whose
 * serializer is passed to the base class.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class CountrySuggestionRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: CountrySuggestionRequestFactory,
) : SerializedBackendRequest<CountrySuggestionRequest.Params, CountrySuggestionRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    CountrySuggestionRequest.Result.serializer(),
) {
    data class Params(
        val environment: Environment,
        val trackId: String,
    )

    /**
     * Inside this class, the name Result refers to this data class and shadows kotlin.Result, so
     * write the qualified name if the standard type is needed here. The JSON key "country" maps
     * onto the countries list.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("country")
        val countries: List<String>,
    )

    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    class CountrySuggestionRequestFactory(
        val requestCreator: NetworkClientFactory,
        val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        /**
         * Resolves the client for the environment first, then adds the path and the track_id
         * field. After that, commonBackendQuery writes its shared data into the same builder, so
         * whatever it adds goes into this request.
         */
        override suspend fun buildUrl(params: Params): Request {
            val config = requestCreator.createClient(params.environment)
            return FormRequestBuilder(config.baseUrl).apply {
                addPathSegment("/1/suggest/country/")
                addField("track_id", params.trackId)
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
