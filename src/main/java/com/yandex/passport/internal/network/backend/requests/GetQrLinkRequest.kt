/*
 * Builds the backend call that fetches QR-code login data: track id, CSRF token, user code, expiry
 * and URLs. A caller passes an Environment in Params. RequestFactory resolves a client for that
 * environment and produces the form request. The inherited request logic gets the factory through
 * getDispatcher and decodes the reply into Result with the serializer passed to it.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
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

/**
 * /2/bundle/auth/password/submit/
 *
 * Method from bundle API, that is used to get a link for QR code authorization
 */
internal class GetQrLinkRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory,
) : SerializedBackendRequest<GetQrLinkRequest.Params, GetQrLinkRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    /**
     * Hands the nested factory to the base class as the builder that turns Params into an okhttp
     * Request.
     */
    override fun getDispatcher() = requestFactory

    data class Params(
        val environment: Environment,
    )

    /**
     * No property has a default or is nullable, so kotlinx.serialization rejects a reply that
     * lacks any of these keys. SerialName maps the backend's snake_case keys, for example qr_url
     * to url.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("qr_url") val url: String,
        @SerialName("track_id") val trackId: String,
        @SerialName("csrf_token") val csrfToken: String,
        @SerialName("user_code") val userCode: String,
        @SerialName("expires_in") val expiresIn: Long,
        @SerialName("verification_url") val verificationUrl: String,
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // The environment picks the client, and that client's baseUrl prefixes the path below.
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/2/bundle/auth/password/submit/")
                addHeader("Ya-Client-Host", "id.example")
                addHeader("Ya-Client-Cookie", "")
                addField("with_code", "1")

                // This call comes last inside apply, so the shared query adds its parameters to
                // the same builder after this request's own fields and before build() runs.
                commonBackendQuery.execute(this)
            }.build()
        }

    }
}
