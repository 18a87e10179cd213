/*
 * Sends the external-score request and decodes the reply into Result through the
 * Result.serializer() passed to SerializedBackendRequest. The base class gets its URL builder from
 * getDispatcher, which returns RequestFactory. RequestFactory picks a network client from
 * Params.environment, adds the /external-score path and lets CommonBackendQuery add the shared
 * query values. The other Params fields carry the serialized request data.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.serialization.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import okhttp3.Request

internal class ExternalScoreRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory
) : SerializedBackendRequest<ExternalScoreRequest.Params, ExternalScoreRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer()
) {
    /**
     * Returning the injected factory makes RequestFactory.buildUrl the only place that sets this
     * request's client and path.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    @Serializable
    @SerialName("com.yandex.passport.internal.network.backend.requests.GetChallengeRequest.Tag")
    internal data class Tag(
        val url: CommonUrl,
    )

    /**
     * Response model in which riskScore, ruleScore and txId read snake_case JSON keys. No field
     * has a default, so a reply missing any of them fails to decode.
     */
    @Serializable
    @SerialName("com.yandex.passport.internal.network.backend.requests.GetChallengeRequest.Result")
    data class Result(
        val action: String,
        val tags: List<Tag>,
        val reason: String,
        @SerialName("risk_score")
        val riskScore: Int,
        @SerialName("rule_score")
        val ruleScore: Int,
        val status: String,
        @SerialName("tx_id")
        val txId: String,
    )
    /**
     * The caller must supply every field that has no default. extUuid gets a new random UUID for
     * each new Params, while copy() keeps the existing one.
     */
    @Serializable
    @SerialName("com.yandex.passport.internal.network.backend.requests.GetChallengeRequest.Params")
    internal data class Params(
        // Only selects the backend client; not part of the request body.
        @Transient
        val environment: Environment = Environment.PRODUCTION,
        @SerialName("os")
        val os: String = "android",
        @SerialName("os_version")
        val osVersion: String,
        @SerialName("appID")
        val appId: String,
        @SerialName("app_version")
        val appVersion: String,
        @SerialName("am_version")
        val passportVersion: String,
        val uid: String,
        @SerialName("retpath")
        val returnUrl: CommonUrl,
        @SerialName("token")
        val clientTokenString: String,
        @SerialName("extid")
        @Serializable(with = UuidSerializer::class)
        val extUuid: UUID = UUID.randomUUID(),
    )

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(queryParams: Params): Request {
            // The transient environment picks the client and never reaches the serialized fields.
            // Inside the builder block, the path segment is added first and CommonBackendQuery
            // then adds to the same builder.
            return requestCreator.createClient(queryParams.environment).createRequest(queryParams) {
                addPathSegment("/external-score")
                commonBackendQuery.execute(this)
            }
        }
    }
}
