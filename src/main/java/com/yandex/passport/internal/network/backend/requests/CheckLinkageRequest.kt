/*
 * Sends the family check-linkage call and turns its answer into a Result. RequestFactory builds a
 * form request with the child's token, the client id and the common query, authorized by the
 * parent's master token. ParamsTransformer decodes the body into either a Result or a
 * DefaultErrorResponse, and ResultTransformer returns the success or throws the backend's error.
 * BaseBackendRequest receives the parser and converter through its constructor and the builder
 * through getDispatcher.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower.throwError
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response as HttpResponse

/**
 * Asks the backend whether a parent account and a child account are linked as a family: both
 * accounts' master tokens go along, the parent's as the authorization.
 */
internal class CheckLinkageRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    paramsTransformer: ParamsTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<CheckLinkageRequest.CheckLinkageRequestParams, CheckLinkageRequest.Result, DefaultErrorResponse, CheckLinkageRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    paramsTransformer,
    resultTransformer,
) {

    override fun getDispatcher(): RequestUrlBuilder<CheckLinkageRequestParams> = requestFactory

    /**
     * Both tokens are plain strings and are sent as given: the parent's goes into the
     * authorization header, the child's into the child_token field.
     */
    data class CheckLinkageRequestParams(
        val environment: Environment,
        val parentMasterToken: String,
        val childMasterToken: String,
        val clientId: String,
    )

    /** [state] is the linkage as the backend names it. */
    @Serializable
    data class Result(
        @SerialName("status") val status: String,
        @SerialName("linkage_state") val state: String,
    ) {
        /**
         * Returns the backend's linkage_state string unchanged; status is decoded but not
         * consulted here.
         */
        fun toLinkageState(): String = state
    }

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<CheckLinkageRequestParams> {

        override suspend fun buildUrl(params: CheckLinkageRequestParams): Request = createRequest(params)

        suspend fun createRequest(params: CheckLinkageRequestParams): Request {
            // The base url comes from the client for params.environment, so one factory serves
            // every environment.
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/bundle/family/check_linkage/")
                // The parent's token is sent with the OAuth scheme, so token "abc" gives the
                // header value "OAuth abc".
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.parentMasterToken}")
                addField("child_token", params.childMasterToken)
                addField("client_id", params.clientId)
                // Adds the app id, version, platform and device parameters from CommonBackendQuery
                // to the query.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /** Parses the body into [Result], or the backend's error list. */
    class ParamsTransformer : ResponseParser<Result, DefaultErrorResponse> {
        /**
         * One delegate decodes either shape of the same body through the two serializers.
         */
        private val delegate = SerializedResponseTransformer(Result.serializer(), DefaultErrorResponse.serializer())

        override fun parse(response: HttpResponse): NetworkResult<Result, DefaultErrorResponse> = delegate.parse(response)
    }

    /** The parsed answer, or the first backend error thrown. */
    class ResultTransformer : ResultConverter<CheckLinkageRequestParams, Result, DefaultErrorResponse, Result> {
        /**
         * On a Failure, forEach calls throwError for each error in order; if none of those calls
         * throws, as with an empty list, the IllegalStateException ends the call.
         */
        override fun convert(params: CheckLinkageRequestParams, result: NetworkResult<Result, DefaultErrorResponse>): Result =
            when (result) {
                is NetworkResult.Success<*> -> result.value as Result
                is NetworkResult.Failure<*> -> {
                    (result.value as DefaultErrorResponse).errors.forEach { throwError(it) }
                    throw IllegalStateException("check linkage failed without an error")
                }
            }
    }
}
