/*
 * Loads the badges specification from the backend. BadgesSpecificationRequestFactory turns Params
 * into a request URL, and getDispatcher hands that factory to the SerializedBackendRequest base
 * class. ResponseTransformer decodes the JSON body into Result. The nested serializable classes
 * mirror that JSON: badge definitions with localized strings and themed icon URLs, plus per-app
 * configurations that list badge names.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResponseParser
import com.yandex.passport.internal.network.backend.SerializedBackendRequest
import com.yandex.passport.internal.network.response.RawResultResponse
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

internal class GetBadgesSpecificationRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseTransformer: ResponseTransformer,
    private val requestFactory: BadgesSpecificationRequestFactory,
) : SerializedBackendRequest<GetBadgesSpecificationRequest.Params, RawResultResponse>(coroutineDispatchers, backendReporter, okHttpRequestUseCase, responseTransformer) {

    /**
     * The base class receives the factory as the URL builder for Params through this override.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    internal class ResponseTransformer : ResponseParser<RawResultResponse, ResponseError.DefaultErrorResponse> {
        @Throws(IOException::class)
        override fun parse(response: Response): NetworkResult<RawResultResponse, ResponseError.DefaultErrorResponse> {
            // use closes the response even when reading or decoding throws. A decoding error
            // propagates as an exception, and any body that decodes becomes Success whatever the
            // status code.
            return response.use {
                val json = response.readBodyString()
                val result: Result = NetworkJson.json.decodeFromString(Result.serializer(), json)
                // The raw JSON text is kept alongside the decoded Result, so callers get both.
                val rawResultResponse = RawResultResponse(result, json)
                NetworkResult.Success(rawResultResponse)
            }
        }
    }

    class BadgesSpecificationRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            val environment = params.environment
            // The base URL comes from the client created for params.environment, so the host
            // changes with the environment.
            val url = BaseRequestBuilder(requestCreator.createClient(environment).baseUrl)
            url.addPathSegment("/1/badges-specification.json")
            // Common backend query parameters are added to the builder before build(), so they are
            // part of the returned Request.
            commonBackendQuery.execute(url)
            return url.build()
        }
    }

    data class Params(val environment: Environment)

    @Serializable
    internal data class Result(
        @SerialName("badges_specification")
        val badgesSpecification: List<BadgeSpecification>,
        @SerialName("apps_configuration")
        val appsConfiguration: List<AppConfigurations>,
    )

    @Serializable
    internal data class BadgeSpecification(
        val name: String,
        val strings: HashMap<String, String>,
        @SerialName("localized_icon_urls")
        val icons: HashMap<String, ThemedIcon>
    )

    /**
     * package is escaped with backticks because it is a Kotlin keyword. It is still serialized
     * under that JSON name.
     */
    @Serializable
    internal data class AppConfigurations(
        val `package`: String,
        val platform: String,
        val badges: List<String>,
    )

    /**
     * Neither field has a default, so an icon entry missing light or dark makes the whole response
     * fail to decode.
     */
    @Serializable
    internal data class ThemedIcon(
        val light: String,
        val dark: String,
    )
}
