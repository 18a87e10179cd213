/*
 * Asks the backend for the state of a magic link identified by a track id. It reports whether the
 * link is confirmed and which lite-registration data (phone number, name, password) is still
 * needed. RequestFactory sends the track id plus the shared query as a form request. The
 * constructor gives BaseBackendRequest a parser for either a Result or a DefaultErrorResponse
 * body. ResultTransformer turns a success into a LiteDataState and throws on failure.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.util.TextCodec
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.response.DataNecessity
import com.yandex.passport.internal.network.response.LiteDataNecessity
import com.yandex.passport.internal.network.response.LiteDataState
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName

internal class MagicLinkStatusRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BaseBackendRequest<MagicLinkStatusRequest.Params, MagicLinkStatusRequest.Result, ResponseError.DefaultErrorResponse, LiteDataState>(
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
     * trackId names the magic link whose status is asked for; environment picks the backend base
     * URL.
     */
    internal data class Params(val environment: Environment, val trackId: String)

    internal class RequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            val networkClient = requestCreator.createClient(params.environment)
            return FormRequestBuilder(networkClient.baseUrl).run {
                // Unlike the cookie request, no client credentials or headers are added, only the
                // track id and the common query.
                addPathSegment("/1/bundle/mobile/magic_link/status/")
                addField("track_id", params.trackId)
                commonBackendQuery.execute(this)
                build()
            }
        }
    }

    /**
     * liteData has a default, so a body without lite_data_necessity still parses and leaves an
     * empty map.
     */
    @kotlinx.serialization.Serializable
    internal data class Result(
        @SerialName("status") val status: String,
        @SerialName("magic_link_confirmed") val magicLinkConfirmed: Boolean,
        @SerialName("lite_data_necessity") val liteData: HashMap<String, String> = hashMapOf(),
    )

    internal class ResultTransformer : ResultConverter<Params, Result, ResponseError.DefaultErrorResponse, LiteDataState> {
        override fun convert(params: Params, result: NetworkResult<Result, ResponseError.DefaultErrorResponse>): LiteDataState {
            return when (result) {
                is NetworkResult.Success -> {
                    val success = result.value
                    // Each of the three necessities is looked up by its own key. A missing key
                    // gives null from the map, and that null goes to TextCodec.decode. For
                    // example, with only phone_number present, the name and password lookups both
                    // pass null.
                    LiteDataState(
                        success.magicLinkConfirmed,
                        LiteDataNecessity(
                            DataNecessity.of(TextCodec.decode(success.liteData["phone_number"])),
                            DataNecessity.of(TextCodec.decode(success.liteData["name"])),
                            DataNecessity.of(TextCodec.decode(success.liteData["password"]))
                        )
                    )
                }
                is NetworkResult.Failure -> {
                    val failure = result.error
                    // throwError always throws, so the first error in the list is the one reported
                    for (error in failure.errors) {
                        BackendErrorThrower.throwError(error)
                    }
                    // Only reached if the loop completes without throwing, for example with an
                    // empty error list; error() then throws IllegalStateException listing the
                    // errors.
                    error("Internal error: Can't throw exception for error list ${failure.errors}")
                }
            }
        }
    }
}
