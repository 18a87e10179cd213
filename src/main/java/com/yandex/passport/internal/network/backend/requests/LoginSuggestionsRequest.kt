/*
 * Asks the backend for login suggestions and returns them as a list of strings. A call to invoke
 * first rebuilds Params with the first and last names passed through TextCodec.encode, then hands
 * them to BaseBackendRequest. RequestFactory turns those Params into an HTTP form request.
 * SerializedResponseTransformer decodes the reply body into Result or DefaultErrorResponse.
 * ResultTransformer then turns a success into LoginSuggestions and a failure into a thrown
 * exception.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import kotlinx.serialization.Serializable

/**
 * The base class is given a SerializedResponseTransformer built from the serializers for Result
 * and DefaultErrorResponse, so replies are decoded into those two types.
 */
internal class LoginSuggestionsRequest(
    coroutineDispatchers: com.yandex.passport.common.coroutine.CoroutineComponent,
    okHttpRequestUseCase: com.yandex.passport.common.network.OkHttpRequestUseCase,
    backendReporter: com.yandex.passport.internal.report.reporters.NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) :
    BaseBackendRequest<LoginSuggestionsRequest.Params,
            LoginSuggestionsRequest.Result,
            com.yandex.passport.common.network.ResponseError.DefaultErrorResponse,
            LoginSuggestionsRequest.LoginSuggestions>(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        SerializedResponseTransformer(Result.serializer(),
            com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
                .serializer()
        ),
        resultTransformer
    ) {

    /**
     * Supplies requestFactory, the RequestFactory given to the constructor, as this request's
     * dispatcher.
     */
    override fun getDispatcher() = requestFactory

    // The name fields are encoded before the request is built.
    override suspend fun invoke(params: Params) = super.invoke(
        Params(
            params.environment,
            params.trackId,
            params.login,
            params.language,
            com.yandex.passport.common.util.TextCodec.encode(params.firstName),
            com.yandex.passport.common.util.TextCodec.encode(params.lastName)
        )
    )

    /**
     * The value callers get from a successful request, holding only the logins taken from Result.
     */
    data class LoginSuggestions(
        val logins: List<String>
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        // Builds the whole Request, not just a URL: it takes the base URL from the client for
        // params.environment and sends the fields as a form.
        override suspend fun buildUrl(params: Params): Request {
            val client = requestCreator.createClient(params.environment)
            val requestBuilder = com.yandex.passport.common.network.FormRequestBuilder(client.baseUrl)
            requestBuilder.addPathSegment("/1/suggest/login/")
            requestBuilder.addField("track_id", params.trackId)
            requestBuilder.addField("login", params.login)
            requestBuilder.addField("language", params.language)
            requestBuilder.addField("firstname", params.firstName)
            requestBuilder.addField("lastname", params.lastName)
            // The common backend query parameters are added after the request's own fields and
            // before build.
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    /**
     * trackId and language are required, while login, firstName and lastName may be null.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val login: String?,
        val language: String,
        val firstName: String?,
        val lastName: String?,
    )

    /**
     * Shape of a successful response body; status is decoded but ResultTransformer does not read
     * it.
     */
    @Serializable
    internal data class Result(
        val status: String,
        val logins: List<String>
    )

    class ResultTransformer : ResultConverter<Params, Result, com.yandex.passport.common.network.ResponseError.DefaultErrorResponse, LoginSuggestions> {
        override fun convert(
            params: Params,
            result: com.yandex.passport.common.network.NetworkResult<Result, com.yandex.passport.common.network.ResponseError.DefaultErrorResponse>
        ): LoginSuggestions {
            // Success maps straight to LoginSuggestions, whatever status holds.
            return when (result) {
                is com.yandex.passport.common.network.NetworkResult.Success -> LoginSuggestions(result.value.logins)
                is com.yandex.passport.common.network.NetworkResult.Failure -> {
                    val errors = result.value.errors
                    // Only the first backend error is thrown.
                    for (error in errors) {
                        BackendErrorThrower.throwError(error)
                    }
                    // Reached at least when the error list is empty, so a Failure never returns a
                    // value.
                    throw IllegalStateException("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }
}
