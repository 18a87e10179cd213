/*
 * Sends a phone confirmation code with its track id to the backend, choosing between two endpoints
 * through Params.authBySms. RequestFactory builds the form request from Params.
 * SerializedResponseTransformer decodes the reply into Result on success or DefaultErrorResponse
 * on failure. ResultTransformer then reduces success to Unit and turns a failure into an
 * exception, so callers of this request see either Unit or an error.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.Serializable

/**
 * /1/bundle/phone/confirm/commit/ or /1/bundle/phone/confirm_tracked_secure/commit/ when authBySms is set
 *
 * Method from bundle API, that is used to verify phone number with pincode
 */
internal class SmsCodeVerificationRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
    SmsCodeVerificationRequest.Params,
    SmsCodeVerificationRequest.Result,
    DefaultErrorResponse,
    Unit
    >(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(Result.serializer(), DefaultErrorResponse.serializer()),
    resultTransformer,
) {

    // The base class gets the factory here to build the request from Params.
    override fun getDispatcher() = requestFactory

    data class Params(
        val environment: Environment,
        val trackId: String,
        val code: String,
        val authBySms: Boolean,
    )

    // Only status is decoded from a successful reply, and the transformer below does not read it.
    @Serializable
    data class Result(
        val status: String,
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                // authBySms picks the path: true gives confirm_tracked_secure/commit/ and false
                // gives confirm/commit/. Both paths get the same form fields.
                addPathSegment(
                    if (params.authBySms) {
                        "/1/bundle/phone/confirm_tracked_secure/commit/"
                    } else "/1/bundle/phone/confirm/commit/"
                )
                addField("track_id", params.trackId)
                addField("code", params.code)

                // This runs after track_id and code, so the shared query adds its parameters to
                // this builder before build() produces the Request.
                commonBackendQuery.execute(this)
            }.build()
        }

    }

    class ResultTransformer : ResultConverter<Params, Result, DefaultErrorResponse, Unit> {
        /**
         * A success of any content evaluates to Unit. The failure branch ends either in the
         * thrower call or in error().
         */
        override fun convert(params: Params, result: NetworkResult<Result, DefaultErrorResponse>) = when (result) {
            is NetworkResult.Success<*> -> Unit
            is NetworkResult.Failure<*> -> {
                // Failure is star-projected, so the payload is cast back to DefaultErrorResponse
                // to reach its errors list.
                val errors = (result.value as DefaultErrorResponse).errors
                if (errors.isNotEmpty()) {
                    // Only the first entry is passed on: for errors [a, b] the thrower receives a,
                    // and b is dropped.
                    BackendErrorThrower.throwError(errors.first())
                } else {
                    // An empty list gives the thrower nothing to work with, so error() throws an
                    // IllegalStateException whose message includes the empty list.
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }
}
