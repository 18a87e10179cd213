/*
 * Turns a login and password into a MasterToken by posting a `/1/token` form with grant type
 * "password". Params carries the environment, both secrets and the master credentials that the
 * caller chose. RequestFactory builds the form through tokenGrantRequest. The answer then goes
 * through the shared token-grant parsing and conversion to a MasterToken.
 */
package com.yandex.passport.internal.network.backend.requests.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.MasterCredentials
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import okhttp3.Request

/**
 * Exchanges an account's login and password for a master token (the OAuth password grant),
 * posting the master client credentials with them.
 */
internal class GetMasterTokenByPasswordRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
        GetMasterTokenByPasswordRequest.Params,
        TokenGrantResult,
        ResponseError.DefaultErrorResponse,
        MasterToken
        >(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    // The caller supplies masterCredentials, so they are sent unchanged and are not looked up from
    // the environment.
    data class Params(
        val environment: Environment,
        val login: String,
        val password: String,
        val masterCredentials: MasterCredentials,
    )

    // Every call returns the same factory instance.
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    // This factory needs no credentials provider because Params already carries the credentials.
    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        /**
         * Returns the whole okhttp Request by forwarding to createRequest.
         */
        override suspend fun buildUrl(params: Params): Request = createRequest(params)

        /** The base url belongs to the account's environment; the caller picks the credentials. */
        suspend fun createRequest(params: Params): Request {
            // Used as given. The environment below only picks the host.
            val masterCredentials = params.masterCredentials
            val client = requestCreator.createClient(params.environment)
            // The login goes out as "username", and the two grant fields are added in that order,
            // after the client pair and before the common query.
            return tokenGrantRequest(
                client.baseUrl, "password", masterCredentials, commonBackendQuery, "username" to params.login, "password" to params.password,
            )
        }
    }

    // An empty subclass that reuses the shared token-grant parsing.
    class ResponseTransformer : TokenGrantResponseTransformer()

    // An empty subclass typed to this Params. The shared conversion ignores the params.
    class ResultTransformer : TokenGrantResultTransformer<Params>()
}
