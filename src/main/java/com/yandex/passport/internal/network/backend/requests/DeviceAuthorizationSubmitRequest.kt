/*
 * Submits a user code for device authorization, signed with the account's master token, and
 * decodes the reply into a Result holding only a status string. The base SerializedBackendRequest
 * gets its request from RequestFactory through getDispatcher, runs it with the OkHttp use case and
 * decodes the body with Result.serializer(). The overridden execute then reports the outcome under
 * the device-auth submit event and returns it unchanged.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.BackendEvent
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.Serializable

internal class DeviceAuthorizationSubmitRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory,
) : SerializedBackendRequest<DeviceAuthorizationSubmitRequest.Params, DeviceAuthorizationSubmitRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    DeviceAuthorizationSubmitRequest.Result.serializer()
) {

    /**
     * The base request builds its HTTP request from the factory returned here, so every field and
     * header comes from RequestFactory.buildUrl.
     */
    override fun getDispatcher() = requestFactory

    override suspend fun execute(params: Params): kotlin.Result<Result> {
        val result = super.execute(params)
        // Reporting runs after the base call ends, for success and failure alike, and the same
        // Result object is returned, so a failure still reaches the caller.
        backendReporter.reportResult(result, BackendEvent.BackendDeviceAuthSubmit.event)
        return result
    }

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        /**
         * The base URL depends on params.environment, so one factory serves every environment.
         * Common backend query data is added after the form fields, just before build.
         */
        override suspend fun buildUrl(params: Params): Request {
            val urlEngine = requestCreator.createClient(params.environment)
            val requestBuilder = FormRequestBuilder(urlEngine.baseUrl)
            requestBuilder.addPathSegment("/1/device/authorize/submit/")
            // The header value is the literal prefix "OAuth " followed by the raw master token
            // string, for example "OAuth abc" for the token "abc".
            requestBuilder.addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
            requestBuilder.addField("code", params.userCode)
            requestBuilder.addField("client_id", params.clientId)
            requestBuilder.addField("language", params.language)
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    data class Params(
        val environment: Environment,
        val masterToken: String,
        val userCode: String,
        val clientId: String,
        val language: String,
    )

    @Serializable
    data class Result(val status: String)
}
