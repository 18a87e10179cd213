/*
 * Sends a track id and CSRF token as a form POST to the commit_magic backend path and turns the
 * reply into the track's OTP state. The base request class runs the call: it gets the URL builder
 * from getDispatcher. SerializedResponseTransformer parses the body into Response or
 * DefaultErrorResponse. TrackResultTransformer then maps that into a Parcelable Result or throws.
 * Params flows through every stage, so the track id in Result is the one the caller sent.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import android.os.Parcelable
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class GetTrackFromMagicRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: TrackResultTransformer,
    private val requestFactory: CommitRequestFactory
) : BaseBackendRequest<GetTrackFromMagicRequest.Params, GetTrackFromMagicRequest.Response, ResponseError.DefaultErrorResponse, GetTrackFromMagicRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        Response.serializer(),
        ResponseError.DefaultErrorResponse.serializer()
    ),
    resultTransformer

) {
    /**
     * Returns the injected factory, so the request's path, headers and fields are defined only in
     * CommitRequestFactory.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> {
        return requestFactory
    }

    class CommitRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        /**
         * The client made for params.environment supplies baseUrl, so the same Params target a
         * different host in each environment.
         */
        override suspend fun buildUrl(params: Params): Request = with(requestCreator.createClient(params.environment)) {
            FormRequestBuilder(baseUrl).apply {
                addPathSegment("/2/bundle/auth/password/commit_magic")
                addHeader("Ya-Client-Host", "passport.yandex.ru")
                addHeader("Ya-Client-Cookie", "")
                addField("track_id", params.trackId)
                addField("csrf_token", params.crsfToken)
                // Shared backend query fields are added to the same builder after the request's
                // own fields and before build().
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    class TrackResultTransformer : ResultConverter<Params, Response, ResponseError.DefaultErrorResponse, Result> {
        /**
         * A success always yields a Result; a failure never returns and always ends in an
         * exception.
         */
        override fun convert(params: Params, result: NetworkResult<Response, ResponseError.DefaultErrorResponse>): Result {
            return when (result) {
                is NetworkResult.Success -> {
                    // The track id is taken from params, not from the response. For example, state
                    // "otp_auth_finished" maps to Ready, and "foo" maps to UnknownState("foo").
                    Result(
                        trackId = params.trackId,
                        state = when (val state = result.value.state) {
                            "otp_auth_not_ready" -> State.NotReady
                            "otp_auth_finished" -> State.Ready
                            else -> State.UnknownState(state)
                        }
                    )
                }
                is NetworkResult.Failure -> {
                    val errors = result.value.errors
                    if (errors.isNotEmpty()) {
                        // Only the first backend error is turned into an exception, and any others
                        // are ignored.
                        BackendErrorThrower.throwError(errors.first())
                    }
                    // This is reached when the error list is empty, or if throwError returns
                    // without throwing.
                    throw IllegalStateException("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }

    /**
     * The status field is parsed but is not read by convert.
     */
    @Serializable
    data class Response(
        val status: String,
        @SerialName("track_id")
        val trackId: String,
        val state: String
    )

    @Parcelize
    data class Result(
        val trackId: String,
        val state: State
    ) : Parcelable

    /**
     * UnknownState keeps the raw server string, so new states still produce a Result instead of a
     * parse failure.
     */
    sealed class State : Parcelable {
        @Parcelize
        object NotReady : State()

        @Parcelize
        object Ready : State()

        @Parcelize
        data class UnknownState(val state: String) : State()
    }

    data class Params(
        val environment: Environment,
        val trackId: String,
        val crsfToken: String
    )
}
