/*
 * Sends a track id, plus one extra form field whose key the caller picks, to the x_token prepare
 * endpoint, signed with the master token. The response is decoded as Result when the call succeeds
 * and as DefaultErrorResponse when it fails. The error body is then handed to
 * ErrorThrowingResultTransformer. The overridden execute does not call the base request directly:
 * it passes UsingMasterTokenRequestUseCase a lambda that runs super.execute, so that use case
 * controls when the base request runs. The final result is reported under the send-auth-to-track
 * event.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.ErrorThrowingResultTransformer
import com.yandex.passport.internal.network.backend.MasterTokenHolder
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.BackendEvent
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase
import kotlinx.serialization.Serializable

internal class SendAuthToTrackRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    private val backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Params, Result>,
) : BaseBackendRequest<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result, DefaultErrorResponse, SendAuthToTrackRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        SendAuthToTrackRequest.Result.serializer(),
        DefaultErrorResponse.serializer()
    ),
    ErrorThrowingResultTransformer()
) {

    override fun getDispatcher() = requestFactory

    /**
     * Params implements MasterTokenHolder, which lets the use case reach the token. Each time the
     * lambda runs, it sends the params captured here.
     */
    override suspend fun execute(params: Params): kotlin.Result<Result> {
        // The base request runs through the master token use case.
        val result = usingMasterTokenRequestUseCase.execute(
            UsingMasterTokenRequestUseCase.Params(params) { super.execute(params) }
        )
        // The reported value is the one the use case returns, not the raw base result, so whatever
        // the use case does with the base request shows up in the report.
        backendReporter.reportResult(result, BackendEvent.BackendSendAuthToTrack.event)
        return result
    }

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            val urlEngine = requestCreator.createClient(params.environment)
            val requestBuilder = FormRequestBuilder(urlEngine.baseUrl)
            // Unlike the device request, this one sends its token through getValueOrDash on a
            // MasterToken object, not a plain string.
            requestBuilder.addPathSegment("/1/bundle/auth/x_token/prepare/")
            requestBuilder.addHeader(
                "Ya-Consumer-Authorization",
                "OAuth ${params.masterToken.getValueOrDash()}"
            )
            requestBuilder.addField("track_id", params.trackId)
            // The form key is read from extraTag at run time, so each caller decides which field
            // name carries extra. Extra itself is nullable.
            requestBuilder.addField(params.extraTag, params.extra)
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    data class Params(
        val environment: Environment,
        override val masterToken: MasterToken,
        val trackId: String,
        val uid: Uid,
        val extra: String?,
        val extraTag: String,
    ) : MasterTokenHolder

    /**
     * Result is both the decoded success body and the final output type, because
     * ErrorThrowingResultTransformer has the same Result type on both sides.
     */
    @Serializable
    data class Result(val status: String)
}
