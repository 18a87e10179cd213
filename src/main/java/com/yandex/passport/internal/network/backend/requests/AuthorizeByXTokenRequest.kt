/*
 * Builds the backend call that trades a master token for a track id. SerializedBackendRequest gets
 * the URL builder from getDispatcher, and RequestFactory turns Params into a form request against
 * the environment's base URL. The response body is decoded with Result.serializer(). The
 * constructor's reporter and request use case go straight to that base class.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.HttpUrl

internal class AuthorizeByXTokenRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory
) : SerializedBackendRequest<AuthorizeByXTokenRequest.Params, AuthorizeByXTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer()
) {

    override fun getDispatcher() = requestFactory

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val returnUrl: String,
        val yandexUidCookieValue: String?,
    ) {
        /**
         * Shows returnUrl through CommonUrl instead of the raw string. The other fields use their
         * own toString, so changing those types changes what this string shows.
         */
        override fun toString(): String = "Params(environment=$environment, masterToken=$masterToken, returnUrl=${CommonUrl(returnUrl)}, yandexUidCookieValue=$yandexUidCookieValue)"
    }

    /**
     * status and track_id must be present in the JSON or decoding fails. passport_host may be
     * absent, and then it stays null.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("track_id") val trackId: String,
        @SerialName("passport_host") val host: String? = null
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            val baseUrl = requestCreator.createClient(params.environment).baseUrl

            // commonBackendQuery.execute receives the filled builder before build(), so anything
            // it adds becomes part of the final request.
            val call = FormRequestBuilder(baseUrl).apply {
                addPathSegment("/1/bundle/auth/x_token/")
                // The master token goes in the Ya-Consumer-Authorization header after the OAuth
                // prefix, not in a form field.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.getValueOrDash()}")
                addField("type", "x-token")
                addField("retpath", params.returnUrl)
                addField("yandexuid", params.yandexUidCookieValue)
            }.also { commonBackendQuery.execute(it) }
            return call.build()
        }
    }
}
