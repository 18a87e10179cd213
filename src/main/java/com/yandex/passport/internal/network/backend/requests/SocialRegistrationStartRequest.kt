/*
 * Builds an authorized form request to the backend's complete/submit endpoint and turns the reply
 * into a ProcessStateResponse. The base class takes the URL builder from getDispatcher, sends the
 * request, and decodes the body into Result or DefaultErrorResponse with
 * SerializedResponseTransformer. ResultTransformer then maps a success to the track id, optional
 * names and state, and turns a failure into a thrown backend error.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.response.ProcessStateResponse
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class SocialRegistrationStartRequest internal constructor(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) :
    BaseBackendRequest<SocialRegistrationStartRequest.Params, SocialRegistrationStartRequest.Result, ResponseError.DefaultErrorResponse, ProcessStateResponse>(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        SerializedResponseTransformer(
            Result.serializer(),
            ResponseError.DefaultErrorResponse.serializer()
        ),
        resultTransformer
    ) {

    /**
     * The injected factory itself serves as the URL builder, so every call to this request goes
     * through RequestFactory.buildUrl.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val language: String
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            // The base URL comes from the client made for the given environment, so the same
            // params can target different backends.
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/bundle/complete/submit/")
                addHeader("Ya-Client-Accept-Language", params.language)
                // The master token goes in the consumer authorization header with an OAuth prefix,
                // not as a form field.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.requireValue()}")
                addField("can_handle_neophonish", "true")
                // Runs after this request's own path, headers and field, on the same builder, so
                // the common query sees and extends them before build.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /**
     * Only status and track_id are required when decoding; a missing state becomes an empty string
     * and is passed on unchanged.
     */
    @Serializable
    data class Result(
        val status: String,
        val account: Account? = null,
        @SerialName("track_id")
        val trackId: String,
        val state: String = ""
    )

    @Serializable
    data class Account(
        val person: Person? = null,
    )

    @Serializable
    data class Person(
        val firstname: String? = null,
        val lastname: String? = null,
    )

    class ResultTransformer : ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, ProcessStateResponse> {
        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.DefaultErrorResponse>
        ): ProcessStateResponse {
            return when (result) {
                is NetworkResult.Success -> result.value.run {
                    // When account or person is absent, both names come through as null, while
                    // trackId and state are always set.
                    ProcessStateResponse(
                        trackId,
                        account?.person?.firstname,
                        account?.person?.lastname,
                        state
                    )
                }

                is NetworkResult.Failure -> {
                    // If the first entry makes throwError throw, the later entries are never
                    // reached.
                    val errors: List<BackendError> = result.value.errors
                    // Throws for the first error in the list, if any
                    errors.forEach {
                        BackendErrorThrower.throwError(it)
                    }
                    // Reached only when the error list is empty or throwError returns for every
                    // entry; error() then throws IllegalStateException with the list in its
                    // message.
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }
}
