/*
 * Fetches a push two-factor code from the backend of the account's environment. The base request
 * class asks getDispatcher for GetCodeRequestFactory, which turns Params into an OkHttp request,
 * and the response body is decoded into Result through its serializer. Params carry the
 * environment, master token and track id that the request needs.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.*

internal class GetPush2faCodeRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: GetCodeRequestFactory
) : SerializedBackendRequest<GetPush2faCodeRequest.Params, GetPush2faCodeRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer()
) {
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    class GetCodeRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        /**
         * Targets the backend of the account's environment.
         */
        override suspend fun buildUrl(params: Params): Request {
            // The base URL comes from the network client of the given environment, so each
            // environment reaches its own host.
            return BaseRequestBuilder(requestCreator.createClient(params.environment).baseUrl)
                .apply {
                    addPathSegment("/1/bundle/push/2fa/get_code/")
                    // The master token is sent as an OAuth credential in this header rather than
                    // as a query parameter.
                    addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.requireValue()}")
                    addQueryParameter("track_id", params.trackId)
                    // The shared backend query parameters are added after the track id, on the
                    // same builder.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val trackId: String
    ) {
        /**
         * Uses the same three properties as the generated equals, so equal Params get equal
         * hashes.
         */
        override fun hashCode(): Int {
            // Example: if the environment hashes to 1, masterToken to 1 and trackId to 2, the
            // result is (31 + 1) * 31 + 2 = 994.
            return (environment.hashCode() * 31 + masterToken.hashCode()) * 31 + trackId.hashCode()
        }

        override fun toString(): String {
            return "Params(environment=$environment, masterToken=$masterToken, trackId=$trackId)"
        }
    }

    @Serializable
    data class Result(val status: String, val otp: String? = null) {
        override fun toString(): String {
            return "Result(status=$status, otp=$otp)"
        }
    }
}
