/*
 * Disables phonish authorization for the account behind a master token. RequestFactory turns
 * Params into a form request against the environment's backend, and the SerializedBackendRequest
 * base decodes the reply into Result with Result.serializer().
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
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Disable phonish request
 */
internal class DisablePhonishRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory
) : SerializedBackendRequest<DisablePhonishRequest.Params, DisablePhonishRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer()
) {

    /**
     * Environment selects the backend client whose base URL is used, and masterToken goes only
     * into the authorization header.
     */
    internal data class Params(
        val environment: Environment,
        val masterToken: String
    )

    @Serializable
    internal data class Result(
        val status: String
    )

    /**
     * The base class builds its requests with the RequestFactory instance passed to the
     * constructor.
     */
    override fun getDispatcher() = requestFactory

    /**
     * Build request for disabling phonish auth by xtoken
     */
    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            val url = requestCreator.createClient(params.environment).baseUrl

            val requestBuilder = FormRequestBuilder(url).apply {
                addPathSegment("/1/bundle/account/phonish/disable_auth_by_xtoken")
                // The token is sent in this header as "OAuth <masterToken>" rather than as a form
                // field.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                // This runs on the same builder inside apply, so whatever the common query adds is
                // in place before build is called.
                commonBackendQuery.execute(this)
            }

            return requestBuilder.build()
        }
    }
}
