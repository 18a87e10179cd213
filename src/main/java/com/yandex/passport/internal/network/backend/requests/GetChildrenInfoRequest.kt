/*
 * Fetches the children_info list for the account behind a master token and maps the JSON reply
 * into a Result. invoke hands the inherited request to the master-token use case as a lambda. When
 * the base request runs, it gets its HTTP request from RequestFactory, which builds it from the
 * Params environment and token. The reply is decoded by SerializedResponseTransformer into Result
 * or DefaultErrorResponse, and then passed through ErrorThrowingResultTransformer.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import android.os.Parcelable
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.ErrorThrowingResultTransformer
import com.yandex.passport.internal.network.backend.MasterTokenHolder
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class GetChildrenInfoRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Params, Result>
) : BaseBackendRequest<GetChildrenInfoRequest.Params, GetChildrenInfoRequest.Result, ResponseError.DefaultErrorResponse, GetChildrenInfoRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        Result.serializer(),
        ResponseError.DefaultErrorResponse.serializer()
    ),
    ErrorThrowingResultTransformer<Params, Result>()
) {
    // Executes the request through the master-token use case.
    override suspend fun invoke(params: Params): kotlin.Result<Result> {
        // super.invoke(params) is wrapped in a lambda, so the use case decides when the base
        // request runs. The same params reach it as input, and the token is read from them through
        // MasterTokenHolder.
        return usingMasterTokenRequestUseCase.execute(
            UsingMasterTokenRequestUseCase.Params(
                input = params,
                useCase = { super.invoke(params) }
            )
        )
    }

    /**
     * The base class calls this to get the builder for the outgoing request.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            val env = params.environment
            // The host comes from the network client for the given environment, so each
            // environment targets its own backend.
            val baseUrl = requestCreator.createClient(env).baseUrl
            val requestBuilder = BaseRequestBuilder(baseUrl)
            requestBuilder.addPathSegment("/1/bundle/family/children_info/")
            // The header value is the literal prefix "OAuth " followed by the string the master
            // token gives.
            requestBuilder.addHeader("Ya-Consumer-Authorization", "OAuth " + params.masterToken.getValueOrDash())
            requestBuilder.addQueryParameter("avatar_size", "islands-300")
            // Common query parameters are added last, after the request's own path, header and
            // avatar size.
            commonBackendQuery.execute(requestBuilder)
            return requestBuilder.build()
        }
    }

    /**
     * Only status is required. If members is missing from the JSON, it decodes as an empty list.
     */
    @Serializable
    internal data class Result(
        @SerialName("status") val status: String,
        @SerialName("members") val members: List<Member> = emptyList()
    )

    /**
     * Only uid is required. Missing text fields decode as empty strings and a missing avatar_url
     * as null. Parcelable lets members be put into a Bundle or Intent.
     */
    @Serializable
    @Parcelize
    internal data class Member(
        @SerialName("uid") val uid: Long,
        @SerialName("has_plus") val hasPlus: Boolean = false,
        @SerialName("display_login") val displayLogin: String = "",
        @SerialName("display_name") val displayName: String = "",
        @SerialName("public_name") val publicName: String = "",
        @SerialName("avatar_url") val avatarUrl: String? = null
    ) : Parcelable

    /**
     * Implements MasterTokenHolder so the master-token use case can read the token from the input
     * it gets.
     */
    data class Params(
        override val masterToken: MasterToken,
        val environment: Environment
    ) : MasterTokenHolder {
    }
}
