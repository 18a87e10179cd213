/*
 * Tells the backend to unsubscribe pushes for one account uid in a given environment. unsubscribe
 * wraps its two arguments into Params and calls the base invoke, which reaches
 * PushUnsubscribeRequestFactory through getDispatcher. buildUrl then makes a form request at the
 * environment's base URL with the uid field. The reply is read as the shared StatusResult type.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.network.backend.StatusResult
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import okhttp3.Request

internal class PushUnsubscribeRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: PushUnsubscribeRequestFactory
) : SerializedBackendRequest<PushUnsubscribeRequest.Params, StatusResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    StatusResult.serializer()
) {
    /**
     * Same as calling invoke with Params(environment, uid). The returned Result holds either the
     * StatusResult or the failure from the base request.
     */
    suspend fun unsubscribe(environment: Environment, uid: Uid): Result<StatusResult> = invoke(Params(environment, uid))

    data class Params(val environment: Environment, val uid: Uid)

    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    class PushUnsubscribeRequestFactory(
        val requestCreator: NetworkClientFactory,
        val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            val config = requestCreator.createClient(params.environment)
            return FormRequestBuilder(config.baseUrl).apply {
                addPathSegment("/1/bundle/push/unsubscribe/")
                // The uid is sent as the toString text of uid.value, and that Params value is the
                // only input buildUrl uses for the field.
                addField("uid", params.uid.value.toString())
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
