/*
 * Finishes a registration identified by a track id and returns a master token, an optional client
 * token and the account's user info. RequestFactory builds a form request carrying track_id plus
 * the shared backend parameters. ResponseTransformer reads the reply body once as text and decodes
 * it into either the wire Result or a DefaultErrorResponse. Only on success does it parse that
 * same text again into UserInfo, stamped with the ETag header and the clock's current time. The
 * two steps are folded into RegisterPhonishResult, which is what callers receive.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.NetworkResultSerializer
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.mapSuccess
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response
import time.TimeUtils

/**
 * Finishes phonish registration by trackId.
 */
internal class RegisterPhonishRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    private val requestFactory: RequestFactory,
) : SerializedBackendRequest<RegisterPhonishRequest.Params, RegisterPhonishRequest.RegisterPhonishResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer
) {
    /**
     * The base request calls this to build the OkHttp Request from Params, and it always gets the
     * same injected factory.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    data class Params(val environment: Environment, val trackId: String)

    /**
     * This is the caller-facing result. Unlike the wire Result it also holds UserInfo, which is
     * built from the raw body rather than deserialized.
     */
    data class RegisterPhonishResult(
        val status: String,
        val masterToken: String,
        val clientToken: String?,
        val userInfo: UserInfo,
    )

    /**
     * x_token has no default and must be present. access_token defaults to null, so a reply
     * without it still decodes, with clientToken set to null.
     */
    @Serializable
    internal data class Result(
        val status: String,
        @SerialName("x_token") val masterToken: String,
        @SerialName("access_token") val clientToken: String? = null,
    )

    internal class ResponseTransformer(
        private val clock: SystemTimeProvider,
    ) : ResponseParser<RegisterPhonishResult, ResponseError.DefaultErrorResponse> {
        @Throws(IOException::class)
        override fun parse(response: Response): NetworkResult<RegisterPhonishResult, ResponseError.DefaultErrorResponse> {
            // An OkHttp body can be consumed only once. Keeping it as a string lets both the
            // result decoding and UserInfo.create read it.
            val body = response.readBodyString()
            // The cast restates the decoded value's type as Result and DefaultErrorResponse,
            // matching the two serializers passed in.
            @Suppress("UNCHECKED_CAST")
            return (NetworkJson.decodeFromString(
                NetworkResultSerializer(Result.serializer(), ResponseError.DefaultErrorResponse.serializer()),
                body
            ) as NetworkResult<Result, ResponseError.DefaultErrorResponse>).mapSuccess {
                // This runs only for a success reply. The whole body, not just the decoded fields,
                // is given to UserInfo.create. OkHttp returns null when there is no ETag header.
                // The timestamp is clock.now() converted from milliseconds.
                val userInfo = UserInfo.create(body, response.header("ETag"), TimeUtils.fromMillis(clock.now()))
                RegisterPhonishResult(
                    status = it.status,
                    masterToken = it.masterToken,
                    clientToken = it.clientToken,
                    userInfo = userInfo,
                )
            }
        }
    }

    class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/bundle/mobile/register/phonish/")
                // trackId is sent as given, without any check in this builder.
                addField("track_id", params.trackId)

                // The shared backend parameters are added after track_id on the same builder,
                // before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
