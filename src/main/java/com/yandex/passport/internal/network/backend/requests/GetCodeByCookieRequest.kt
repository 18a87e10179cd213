/*
 * Asks the backend to exchange a session cookie for an authorization code in a given environment.
 * RequestFactory builds the form request: the cookie and its host go in headers, and the
 * environment's master client id and secret go in fields. The constructor gives BaseBackendRequest
 * a parser for either a Result or a DefaultErrorResponse body, plus ResultTransformer.
 * ResultTransformer turns the parsed outcome into a Code or throws the backend error.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName

internal class GetCodeByCookieRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BaseBackendRequest<GetCodeByCookieRequest.Params, GetCodeByCookieRequest.Result, ResponseError.DefaultErrorResponse, Code>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(Result.serializer(), ResponseError.DefaultErrorResponse.serializer()),
    resultTransformer
) {
    /**
     * Hands the base class RequestFactory as the source of the outgoing request for each Params.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * The environment picks both the backend base URL and the credentials, so the cookie must
     * belong to that same environment.
     */
    internal data class Params(val environment: Environment, val cookie: Cookie)

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: MasterCredentialsProvider
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // Credentials are fetched for the same environment as the network client, so the id
            // and secret match the backend they are sent to.
            val credentials = masterCredentialsProvider.get(params.environment)
            // checkNotNull throws IllegalStateException when the cookie has no cookies string,
            // before any request is built.
            val cookieValue = checkNotNull(params.cookie.cookies)
            val networkClient = requestCreator.createClient(params.environment)
            // run makes the builder the receiver, so the calls below modify one builder and the
            // value of build() is returned.
            return FormRequestBuilder(networkClient.baseUrl).run {
                addPathSegment("/1/bundle/auth/oauth/code_for_am/")
                addHeader("Ya-Client-Cookie", cookieValue)
                addHeader("Ya-Client-Host", params.cookie.getHost())
                addField("client_id", credentials.clientId)
                addField("client_secret", credentials.clientSecret)
                // Shared query parameters are added last, on the same builder, so build() sees
                // both the fields set here and the common ones.
                commonBackendQuery.execute(this)
                build()
            }
        }
    }

    @kotlinx.serialization.Serializable
    internal data class Result(
            val status: String,
            @SerialName("code") val codeValue: String,
            @SerialName("expires_in") val expiresIn: Int
    )

    internal class ResultTransformer : ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, Code> {
        override fun convert(params: Params, result: NetworkResult<Result, ResponseError.DefaultErrorResponse>): Code {
            return when (result) {
                is NetworkResult.Success -> {
                    val success = result.value
                    // Argument order is expiry, environment, then code value, so the example body
                    // gives Code(600, environment, "abc").
                    Code(success.expiresIn, params.environment, success.codeValue)
                }
                is NetworkResult.Failure -> {
                    val failure = result.error
                    // throwError always throws, so the first error in the list is the one reported
                    for (error in failure.errors) {
                        BackendErrorThrower.throwError(error)
                    }
                    // Only reached if the loop completes without throwing, for example when the
                    // error list is empty; error() then throws IllegalStateException naming the
                    // list.
                    error("Internal error: Can't throw exception for error list ${failure.errors}")
                }
            }
        }
    }
}
