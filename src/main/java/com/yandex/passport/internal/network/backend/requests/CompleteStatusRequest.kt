/*
 * Asks the backend for the profile-completion status of the account behind a master token,
 * returning status flags and an optional completion URL. Both entry points, invoke and execute,
 * hand the params and a lambda that runs the base request to UsingMasterTokenRequestUseCase. The
 * base request gets its okhttp Request from RequestFactory through getDispatcher. It then decodes
 * the body with the Result serializer, or with the default error serializer, and passes that
 * through an ErrorThrowingResultTransformer.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Request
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
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import time.TimeUtils

internal class CompleteStatusRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    private val requestFactory: RequestFactory,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Params, Result>,
) : BaseBackendRequest<CompleteStatusRequest.Params, CompleteStatusRequest.Result, ResponseError.DefaultErrorResponse, CompleteStatusRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(Result.serializer(), ResponseError.DefaultErrorResponse.serializer()),
    ErrorThrowingResultTransformer()
) {

    /**
     * The base class calls this to get its URL builder, so every request sent here is built by
     * RequestFactory.buildUrl.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * The lambda calls super.invoke inside coroutineScope so the use case can run the plain base
     * request as a suspend block; calling invoke without super would loop back into the use case.
     */
    override suspend fun invoke(params: Params): kotlin.Result<Result> = usingMasterTokenRequestUseCase.execute(
        UsingMasterTokenRequestUseCase.Params(
            params,
            { coroutineScope { super.invoke(params) } }
        )
    )

    /**
     * Wraps execute the same way as invoke, so both entry points reach the network only through
     * the master-token use case.
     */
    override suspend fun execute(input: Params): kotlin.Result<Result> = usingMasterTokenRequestUseCase.execute(
        UsingMasterTokenRequestUseCase.Params(
            input,
            { coroutineScope { super.execute(input) } }
        )
    )

    /**
     * Implements MasterTokenHolder so the use case can read masterToken; equals, hashCode and
     * toString cover all four fields, much as a data class would.
     */
    internal class Params(
        override val masterToken: MasterToken,
        val environment: Environment,
        val locale: String?,
        val completionPostponedAt: TimeUtils
    ) : MasterTokenHolder {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (masterToken != other.masterToken) return false
            if (environment != other.environment) return false
            if (locale != other.locale) return false
            return completionPostponedAt == other.completionPostponedAt
        }

        override fun hashCode(): Int {
            var result = masterToken.hashCode()
            result = 31 * result + environment.hashCode()
            // A null locale hashes to 0, so two Params that both lack a locale hash alike,
            // matching equals.
            result = 31 * result + (locale?.hashCode() ?: 0)
            result = 31 * result + completionPostponedAt.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(masterToken=$masterToken, environment=$environment, locale=$locale, completionPostponedAt=$completionPostponedAt)"
        }

    }

    /**
     * Only status is required in the JSON; each missing flag decodes as false and a missing
     * completion_url decodes as null, with snake_case keys mapped by SerialName.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("is_complete") val isComplete: Boolean = false,
        @SerialName("is_completion_available") val isCompletionAvailable: Boolean = false,
        @SerialName("is_completion_recommended") val isCompletionRecommended: Boolean = false,
        @SerialName("is_completion_required") val isCompletionRequired: Boolean = false,
        @SerialName("completion_url") val completionUrl: String? = null
    )

    internal class RequestFactory(private val requestCreator: NetworkClientFactory,
                                  private val commonBackendQuery: CommonBackendQuery) : RequestUrlBuilder<Params> {
        /**
         * The client created for params.environment supplies baseUrl, so the environment decides
         * which host is queried.
         */
        override suspend fun buildUrl(params: Params): Request = with(requestCreator.createClient(params.environment)) {
            BaseRequestBuilder(baseUrl)
                .apply {
                    addPathSegment("/1/bundle/complete/status/")
                    addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.getValueOrDash()}")
                    // The locale query parameter is added only when locale is non-null.
                    params.locale?.let {
                        addQueryParameter("locale", it)
                    }
                    // only a positive postponement time is sent, in seconds
                    params.completionPostponedAt.takeIf { it.millis > 0 }?.let {
                        // Conversion truncates toward zero, so 90500 ms is sent as "90"; a value
                        // of 0 or below leaves the parameter out.
                        addQueryParameter(
                            "completion_postponed_at",
                            TimeUnit.MILLISECONDS.toSeconds(it.millis).toString()
                        )
                    }

                    // Runs last, so the shared CommonBackendQuery adds to the same builder after
                    // the request's own path, header and parameters.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }
}
