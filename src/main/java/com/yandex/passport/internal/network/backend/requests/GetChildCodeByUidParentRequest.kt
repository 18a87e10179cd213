/*
 * Requests an authorization code for a child account by posting the parent's master token,
 * optional client credentials and the child's uid as a form to the family bundle endpoint.
 * GetChildCodeRequestFactory builds the OkHttp request from Params. The base request parses the
 * body with the Response or DefaultErrorResponse serializers. GetChildCodeResultTransformer then
 * turns a parsed success into a Code and a parsed failure into a thrown backend error.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.MasterTokenHolder
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.backend.BackendErrorThrower.throwError
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class GetChildCodeByUidParentRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: GetChildCodeResultTransformer,
    private val requestFactory: GetChildCodeRequestFactory,
) : BaseBackendRequest<GetChildCodeByUidParentRequest.Params, GetChildCodeByUidParentRequest.Response, DefaultErrorResponse, Code>(
    coroutineDispatchers,
    backendReporter,
    okHttpUseCase,
    SerializedResponseTransformer(
        Response.serializer(),
        DefaultErrorResponse.serializer()
    ),
    resultTransformer
) {

    /**
     * Supplies the factory that turns Params into the OkHttp request sent by the base class.
     */
    override fun getDispatcher() = requestFactory

    /**
     * The master token is exposed through MasterTokenHolder, and environment picks which backend
     * client and base URL are used.
     */
    data class Params(
        override val masterToken: MasterToken,
        val environment: Environment,
        val clientCredentials: ClientCredentials?,
        val childUid: Uid
    ) : MasterTokenHolder

    class GetChildCodeRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestUrlBuilder<Params> {

        override suspend fun buildUrl(params: Params): Request {
            // A client is created for each call from the environment, so requests for different
            // environments reach different base URLs.
            val client = requestCreator.createClient(params.environment)
            return FormRequestBuilder(client.baseUrl).apply {
                addPathSegment("/1/bundle/family/get_neochild_code/")
                // The header carries the parent's master token with an "OAuth " prefix, as in
                // "OAuth <token>".
                addHeader(
                    "Ya-Consumer-Authorization",
                    "OAuth " + params.masterToken.getValueOrDash()
                )

                // When credentials are null, neither client_id nor client_secret is added, and the
                // form carries only the uid and common fields.
                params.clientCredentials?.let { credentials ->
                    addField("client_id", credentials.clientId)
                    addField("client_secret", credentials.clientSecret)
                }
                // The uid is sent as a decimal string, for example 12345 becomes "12345".
                addField("neochild_uid", params.childUid.value.toString())

                // Common backend parameters are added after the request's own fields, onto the
                // same builder.
                commonBackendQuery.execute(this)
            }.build()
        }
    }


    /**
     * expires_in defaults to 600 when the backend omits it, so a body with only status and
     * authorization_code still parses.
     */
    @Serializable
    data class Response(
        @SerialName("status") val status: String,
        @SerialName("authorization_code") val codeValue: String,
        @SerialName("expires_in") val expiresIn: Int = 600
    )

    class GetChildCodeResultTransformer : ResultConverter<Params, Response, DefaultErrorResponse, Code> {

        override fun convert(
            params: Params,
            result: NetworkResult<Response, DefaultErrorResponse>
        ): Code {
            return when (result) {
                is NetworkResult.Success<*> -> {
                    // The Success branch is matched with a wildcard type, so the value is cast
                    // back to Response.
                    val response = result.value as Response
                    Code(
                        value = response.codeValue,
                        expirationTime = response.expiresIn,
                        environment = params.environment
                    )
                }

                is NetworkResult.Failure<*> -> {
                    // The Failure value is cast to DefaultErrorResponse, matching the error
                    // serializer given to SerializedResponseTransformer.
                    val errorResponse = result.value as DefaultErrorResponse
                    // Throws for the first backend error in the list
                    errorResponse.errors.forEach {
                        throwError(it)
                    }
                    // Reached only if the list is empty or throwError returns for every entry, so
                    // this branch always ends in an exception and never yields a Code.
                    error("Internal error: Can't throw exception for error list ${errorResponse.errors}")
                }
            }
        }
    }
}
