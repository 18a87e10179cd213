/*
 * Turns an OAuth authorization code into a MasterToken by posting a `/1/token` form with grant
 * type "authorization_code". Params carries the environment, the code and the master credentials
 * that the caller picked. RequestFactory turns them into the form through tokenGrantRequest. The
 * shared token-grant transformers then read the answer as a TokenGrantResult and convert it to a
 * MasterToken. The base request gets the factory from getDispatcher and the two transformers from
 * its constructor.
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
 * Exchanges an OAuth authorization code (one the backend issued for the host app's client) for a
 * master token, posting the master client credentials with the code.
 */
internal class GetMasterTokenByCodeRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
        GetMasterTokenByCodeRequest.Params,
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

    // No credentials are looked up here: masterCredentials go out unchanged as client_id and
    // client_secret, while environment only selects the backend host.
    data class Params(
        val environment: Environment,
        val code: String,
        val masterCredentials: MasterCredentials,
    )

    // Every call returns the same factory instance. That works because the factory keeps no
    // per-request state.
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        /**
         * Despite its name, buildUrl returns a whole okhttp Request. It only forwards to
         * createRequest, so both entry points build the same form.
         */
        override suspend fun buildUrl(params: Params): Request = createRequest(params)

        /** The base url belongs to the code's environment; the caller picks the credentials. */
        suspend fun createRequest(params: Params): Request {
            val masterCredentials = params.masterCredentials
            val client = requestCreator.createClient(params.environment)
            // The code is sent in the "code" field. For example, code "abc" gives
            // grant_type=authorization_code, client_id, client_secret, code=abc, and then the
            // common query fields.
            return tokenGrantRequest(
                client.baseUrl, "authorization_code", masterCredentials, commonBackendQuery, "code" to params.code,
            )
        }
    }

    // An empty subclass gives this request its own injectable type while reusing the shared
    // parsing.
    class ResponseTransformer : TokenGrantResponseTransformer()

    // An empty subclass typed to this Params. The conversion itself ignores the params.
    class ResultTransformer : TokenGrantResultTransformer<Params>()
}
