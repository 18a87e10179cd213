/*
 * Checks a login against the backend for an existing track. RequestFactory sends track_id and
 * login as form fields to the validation path. The base class decodes success bodies with
 * Result.serializer() and error bodies with DefaultErrorResponse's serializer. ResultTransformer
 * then reduces that NetworkResult to a String?: null when the call succeeded, otherwise the first
 * backend error as text.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.Serializable
import okhttp3.HttpUrl

internal class LoginValidationRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BaseBackendRequest<LoginValidationRequest.Params, LoginValidationRequest.Result, ResponseError.DefaultErrorResponse, String?>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(Result.serializer(), ResponseError.DefaultErrorResponse.serializer()),
    resultTransformer
) {

    override fun getDispatcher() = requestFactory

    data class Params(
        val environment: Environment,
        val trackId: String,
        val login: String,
    )

    /**
     * Only status is read from a successful body, and convert ignores it, so a success with any
     * status still yields null.
     */
    @Serializable
    data class Result(
        val status: String,
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            val baseUrl = requestCreator.createClient(params.environment).baseUrl
            val call = FormRequestBuilder(baseUrl).apply {
                addPathSegment("/1/bundle/validate/login/")
                addField("track_id", params.trackId)
                addField("login", params.login)
            }.also { commonBackendQuery.execute(it) }
            return call.build()
        }
    }

    class ResultTransformer : ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, String?> {
        /**
         * Only the first entry of errors is kept: with two errors, the second is dropped. An empty
         * errors list makes first() throw NoSuchElementException instead of returning a value.
         */
        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.DefaultErrorResponse>
        ): String? = when (result) {
            is NetworkResult.Failure -> result.error.errors.first().toString()
            is NetworkResult.Success -> null
        }
    }
}
