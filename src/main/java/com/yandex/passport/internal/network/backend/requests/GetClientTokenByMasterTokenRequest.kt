/*
 * Exchanges a master token for an OAuth client token. RequestFactory builds a form request to
 * /1/token with grant_type x-token, the master token and the client's id and secret.
 * SerializedResponseTransformer decodes the answer into Result or a MultipleErrorResponse, and
 * ResultTransformer turns a success into a ClientToken and a failure into an exception. Parser and
 * converter are fixed in the constructor; only the factory is injected.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Exchanges an account's master token for a client token of the host app's OAuth client.
 */
internal class GetClientTokenByMasterTokenRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
        GetClientTokenByMasterTokenRequest.Params,
        GetClientTokenByMasterTokenRequest.Result,
        ResponseError.MultipleErrorResponse,
        ClientToken
        >(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        Result.serializer(),
        ResponseError.MultipleErrorResponse.serializer(),
    ),
    ResultTransformer(),
) {

    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    // applicationPackageName and applicationVersion may be null and go straight to addField, so
    // how a null field is sent is up to FormRequestBuilder.
    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val clientCredentials: ClientCredentials,
        val applicationPackageName: String?,
        val applicationVersion: String?,
    )

    // Only access_token is modeled; the token's client id comes from the params, not from the
    // answer.
    @Serializable
    data class Result(
        @SerialName("access_token")
        val accessToken: String,
    )

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            // The base url follows params.environment, and the master token is sent to that
            // backend as is.
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/token")
                addField("grant_type", "x-token")
                // If requireValue throws, the build stops here and no request is sent.
                addField("access_token", params.masterToken.requireValue())
                addField("client_id", params.clientCredentials.clientId)
                addField("client_secret", params.clientCredentials.clientSecret)
                addField("package_name", params.applicationPackageName)
                addField("app_version", params.applicationVersion)
                // Adds the app id, version, platform and device parameters from CommonBackendQuery
                // to the query.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /** The token is issued for the client whose credentials were sent. */
    class ResultTransformer :
        ResultConverter<Params, Result, ResponseError.MultipleErrorResponse, ClientToken> {
        /**
         * A Success with access_token "t1" for credentials whose client id is "c1" gives
         * ClientToken("t1", "c1").
         */
        override fun convert(
            params: Params,
            result: NetworkResult<Result, ResponseError.MultipleErrorResponse>,
        ): ClientToken = when (result) {
            is NetworkResult.Success -> ClientToken(result.data.accessToken, params.clientCredentials.clientId)
            // Only a refused master token is an InvalidTokenException; other errors stay plain.
            is NetworkResult.Failure -> throw if (result.error.error == BackendError.INVALID_GRANT) {
                InvalidTokenException()
            } else {
                // The message is the string form of toErrorInfo(), so callers get no structured
                // error beyond that text.
                PassportException(result.error.toErrorInfo().toString())
            }
        }
    }
}
