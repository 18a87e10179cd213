/*
 * Requests a code for a master token from the backend, and the reply carries an expiry. The class
 * gives its factory to the base request through getDispatcher. The factory's buildUrl picks the
 * environment's base URL and puts the master token in an OAuth Authorization header. It adds
 * client credentials as form fields when they are given, and lets commonBackendQuery add shared
 * data last. The reply is decoded with the Response serializer.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class GetCodeByMasterTokenRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: GetCodeByMasterTokenRequestFactory
) : SerializedBackendRequest<GetCodeByMasterTokenRequest.Params, GetCodeByMasterTokenRequest.Response>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    GetCodeByMasterTokenRequest.Response.serializer()
) {
    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val clientCredentials: ClientCredentials?,
    )

    /**
     * expiresIn is read from the JSON key expires_in as an Int. No unit is set here, so callers
     * decide how to interpret the number.
     */
    @Serializable
    data class Response(
        val status: String,
        val code: String,
        @SerialName("expires_in")
        val expiresIn: Int,
    )

    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    class GetCodeByMasterTokenRequestFactory(
        val requestCreator: NetworkClientFactory,
        val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            val config = requestCreator.createClient(params.environment)
            return FormRequestBuilder(config.baseUrl).apply {
                addPathSegment("/1/bundle/auth/oauth/code_for_am/")

                // The header value is the word OAuth, one space, then whatever getValueOrDash
                // returns for the token.
                addHeader("Authorization", "OAuth ${params.masterToken.getValueOrDash()}")

                // With null clientCredentials, neither client_id nor client_secret is sent. When
                // they are present, both fields are added together.
                params.clientCredentials?.let {
                    addField("client_id", it.clientId)
                    addField("client_secret", it.clientSecret)
                }

                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
