/*
 * Sends a device-authorization commit to the backend and reports its outcome. The nested
 * RequestFactory turns Params into an OkHttp form request, and the class hands it to the base
 * class through getDispatcher. execute runs the base class's doExecute with the given params, then
 * reports the kotlin.Result and returns it. A response body is decoded into Result with the
 * serializer passed to the base class.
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
import com.yandex.passport.internal.report.BackendEvent
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class DeviceAuthorizationCommitRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory
) : SerializedBackendRequest<DeviceAuthorizationCommitRequest.Params, DeviceAuthorizationCommitRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    DeviceAuthorizationCommitRequest.Result.serializer()
) {

    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    override suspend fun execute(params: Params): kotlin.Result<Result> {
        // The result is reported as is, failures included, and passed on unchanged
        val result = doExecute(params)
        backendReporter.reportResult(result, BackendEvent.BackendDeviceAuthCommit.event)
        return result
    }

    /**
     * environment picks the base URL and masterToken goes into the authorization header, while
     * userCode, clientId and language become form fields.
     */
    internal data class Params(
        val environment: Environment,
        val masterToken: String,
        val userCode: String,
        val clientId: String,
        val language: String,
    )

    /**
     * Only the status field is read from the response.
     */
    @Serializable
    internal data class Result(
        val status: String
    )

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        /**
         * The base URL comes from the network client made for params.environment, so each
         * environment's requests go to that client's host.
         */
        override suspend fun buildUrl(params: Params): Request {
            val baseUrl = requestCreator.createClient(params.environment).baseUrl
            return FormRequestBuilder(baseUrl)
                .apply {
                    addPathSegment("/1/device/authorize/commit/")
                    // The master token is sent with an "OAuth " prefix, giving a header such as
                    // "OAuth abc" for the token "abc".
                    addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken)

                    addField("code", params.userCode)
                    addField("client_id", params.clientId)
                    addField("language", params.language)
                    // This runs on the same builder before build(), so the shared query fields end
                    // up in the request.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }

}
