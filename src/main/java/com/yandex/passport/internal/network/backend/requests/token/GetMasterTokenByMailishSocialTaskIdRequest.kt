/*
 * Turns the id of a finished mailish social task into a MasterToken by posting a `/1/token` form
 * with grant type "passport_social_task". Params gives the environment and the task id.
 * RequestFactory resolves that environment's master credentials through MasterCredentialsProvider
 * and its host through NetworkClientFactory, then builds the form through tokenGrantRequest. The
 * answer goes through the shared token-grant parsing and conversion, the same as the other three
 * grants.
 */
package com.yandex.passport.internal.network.backend.requests.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import okhttp3.Request

/**
 * Exchanges the id of a finished mailish social task (the user signed in to the mail provider in
 * the browser) for a master token, posting the master client credentials with the task id.
 */
internal class GetMasterTokenByMailishSocialTaskIdRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<
        GetMasterTokenByMailishSocialTaskIdRequest.Params,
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

    // socialTaskId is passed through unchanged. This code does not check whether the id is empty
    // or well formed.
    data class Params(
        val environment: Environment,
        val socialTaskId: String,
    )

    // Every call returns the same factory instance; the factory keeps no per-request state.
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    // Holds MasterCredentialsProvider because Params carries no credentials; they follow from the
    // environment.
    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: MasterCredentialsProvider,
    ) : RequestUrlBuilder<Params> {

        /**
         * Returns the whole okhttp Request by forwarding to createRequest.
         */
        override suspend fun buildUrl(params: Params): Request = createRequest(params)

        /** The credentials and the base url both belong to the task's environment. */
        suspend fun createRequest(params: Params): Request {
            // Credentials are looked up for the same environment as the host below, so the client
            // pair and the backend always match.
            val masterCredentials = masterCredentialsProvider.get(params.environment)
            val client = requestCreator.createClient(params.environment)
            // The id goes out as "task_id". For example, id "t1" gives
            // grant_type=passport_social_task, client_id, client_secret, task_id=t1, and then the
            // common query fields.
            return tokenGrantRequest(
                client.baseUrl, "passport_social_task", masterCredentials, commonBackendQuery, "task_id" to params.socialTaskId,
            )
        }
    }

    // An empty subclass that reuses the shared token-grant parsing.
    class ResponseTransformer : TokenGrantResponseTransformer()

    // An empty subclass typed to this Params. The shared conversion never reads the params.
    class ResultTransformer : TokenGrantResultTransformer<Params>()
}
