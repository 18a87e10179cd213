/*
 * Registers a device push token with the backend for the account of a master token, posting it as
 * a form and decoding the reply as StatusResult. The base SerializedBackendRequest obtains its URL
 * builder from getDispatcher, so RequestFactory.buildUrl turns each Params into the okhttp
 * Request.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.network.backend.StatusResult
import com.yandex.passport.internal.report.reporters.NetworkResultReporter

internal class FetchPushSubscription(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory,
) : SerializedBackendRequest<FetchPushSubscription.Params, StatusResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    StatusResult.serializer()
) {

    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * sdkVersion has a fixed default that is sent as am_version unless the caller passes another
     * value; isPushTokenUpgradeRequired has no default and must always be given.
     */
    internal data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val pushToken: String,
        val sdkVersion: String = "7.42.1",
        val isPushTokenUpgradeRequired: Boolean
    )

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        /**
         * The environment selects the client and its baseUrl, and the fields below travel in a
         * form body rather than in the query.
         */
        override suspend fun buildUrl(params: Params): Request =
            with(requestCreator.createClient(params.environment)) {
                FormRequestBuilder(baseUrl).apply {
                    addPathSegment("/1/bundle/push/subscribe/")
                    // The token is read with requireValue here, not with getValueOrDash as in
                    // CompleteStatusRequest.
                    addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.requireValue()}")
                    addField("device_token", params.pushToken)
                    addField("am_version", params.sdkVersion)
                    // The flag is sent as Kotlin's Boolean text, "true" or "false".
                    addField("is_push_token_upgrade_required", params.isPushTokenUpgradeRequired.toString())
                    // Called after the request's own fields, so the shared CommonBackendQuery
                    // works on the finished form builder.
                    commonBackendQuery.execute(this)
                }.build()
            }
    }
}
