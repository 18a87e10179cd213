/*
 * Exchanges a browser session cookie for a master token by posting a form to the backend's
 * token_by_sessionid path. RequestFactory turns Params into a request carrying the cookie, the
 * client host and the master client credentials. ResponseTransformer decodes the JSON body into
 * either a Result or a multiple-error response. ResultTransformer turns that into a MasterToken or
 * throws. All three are handed to BaseBackendRequest, and getDispatcher exposes the factory to it
 * as the URL builder.
 */
package com.yandex.passport.internal.network.backend.requests.token

import okhttp3.Request
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.NetworkResultSerializer
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.transformers.AccessTokenHolder
import com.yandex.passport.internal.network.exception.BackendErrorException
import com.yandex.passport.internal.report.reporters.NetworkResultReporter

internal class GetMasterTokenByCookieRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory
) : BaseBackendRequest<GetMasterTokenByCookieRequest.Params, GetMasterTokenByCookieRequest.Result, ResponseError.MultipleErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer
) {

    /**
     * Returns the injected RequestFactory, so every request the base class sends is built by
     * RequestFactory.buildUrl from the given Params.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    /**
     * Success body shape. accessToken comes from the JSON key "access_token" and fulfils
     * AccessTokenHolder. status is decoded, but nothing in this file reads it.
     */
    @Serializable
    public data class Result(
        val status: String,
        @SerialName("access_token")
        override val accessToken: String
    ) : AccessTokenHolder

    /**
     * trackId is optional; when it is null, no track_id field is added to the form.
     */
    data class Params(
        val environment: Environment,
        val cookie: Cookie,
        val trackId: String?
    )

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: MasterCredentialsProvider
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request = run {
            val environment = params.environment
            val masterCredentials = masterCredentialsProvider.get(environment)
            val cookie = params.cookie
            // The full cookie string is preferred when present, with the session id cookie as the
            // fallback. If both are null, an IllegalStateException is thrown before any network
            // call is made.
            val sessionId = cookie.cookies ?: (cookie.getSessionIdCookie()
                ?: throw IllegalStateException("missed sessionid for cookies"))

            // The base URL and the master credentials are both looked up with params.environment.
            val baseUrl = requestCreator.createClient(params.environment).baseUrl
            FormRequestBuilder(baseUrl).also {
                it.addPathSegment("/1/bundle/oauth/token_by_sessionid")
                it.addHeader("Ya-Client-Host", cookie.getHost())
                it.addHeader("Ya-Client-Cookie", sessionId)
                it.addField("client_id", masterCredentials.clientId)
                it.addField("client_secret", masterCredentials.clientSecret)
                params.trackId?.let { id -> it.addField("track_id", id) }
                // Lets the shared backend query add its common fields to this same builder before
                // build() is called.
                commonBackendQuery.execute(it)
            }.build()
        }
    }

    internal class ResponseTransformer : ResponseParser<Result, ResponseError.MultipleErrorResponse> {

        override fun parse(response: Response): NetworkResult<Result, ResponseError.MultipleErrorResponse> {
            // The body is read once here. The JSON must then match either the Result shape or the
            // multiple-error shape.
            val body = response.readBodyString()
            // The unchecked cast gives the decoded value the concrete Result and error type
            // parameters that the convert step expects.
            @Suppress("UNCHECKED_CAST")
            return NetworkJson.json.decodeFromString(
                NetworkResultSerializer(Result.serializer(), ResponseError.MultipleErrorResponse.serializer()),
                body
            ) as NetworkResult<Result, ResponseError.MultipleErrorResponse>
        }
    }

    internal class ResultTransformer(
        private val appAnalyticsTracker: AnalyticsTrackerWrapper
    ) : ResultConverter<Params, Result, ResponseError.MultipleErrorResponse, MasterToken> {

        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.MultipleErrorResponse>
        ): MasterToken {
            // Tracked on every call, before the result is inspected, so failures are counted as
            // well as successes.
            appAnalyticsTracker.trackEvent(AnalyticsEvents.DiagnosticEvent.sendAllCookiesForMasterToken, emptyMap())
            return when (result) {
                is NetworkResult.Success -> {
                    // An empty token or "-" becomes null. For example, accessToken "-" yields
                    // MasterToken(null) instead of an exception.
                    val token = result.value.accessToken.takeIf {
                        it.isNotEmpty() && it != "-"
                    }
                    MasterToken(token)
                }
                is NetworkResult.Failure -> {
                    // Error precedence: a session error anywhere in the list comes first, then the
                    // single error field, then the first list entry.
                    val multipleError = result.error
                    val errorList = multipleError.errors
                    for (error in errorList) {
                        // INVALID_GRANT or SESSIONID_INVALID anywhere in the list wins over the
                        // single error field, so a bad session is always reported as
                        // BackendErrorException carrying that error.
                        if (error == BackendError.INVALID_GRANT || error == BackendError.SESSIONID_INVALID) {
                            throw BackendErrorException(error)
                        }
                    }
                    // If errors is [X, Y] with no session error, then a non-null error Z is thrown
                    // in preference to X.
                    val backendError = multipleError.error
                    if (backendError != null) {
                        BackendErrorThrower.throwError(backendError)
                    } else {
                        val iterator = errorList.iterator()
                        // Only the first listed error is thrown. When error is null and the list
                        // is empty, error() raises an IllegalStateException that names the empty
                        // list.
                        if (iterator.hasNext()) {
                            BackendErrorThrower.throwError(iterator.next())
                        } else
                            error("Internal error: Can't throw exception for error list $errorList")
                    }
                }
            }
        }
    }
}
