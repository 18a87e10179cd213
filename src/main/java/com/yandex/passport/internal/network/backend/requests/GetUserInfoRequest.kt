/*
 * Fetches an account's user info and shapes it for storage. invoke routes every call through
 * UsingMasterTokenRequestUseCase and passes it a lambda that runs the base request. ShortInfoQuery
 * builds the request with the master token as OAuth authorization, the stored ETag as
 * If-None-Match and three query parameters. ResponseParser decodes the body and attaches the raw
 * body, ETag and read time to a success. ResultTransformer throws backend errors and builds a
 * UserInfo plus the family member list.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.NetworkResultSerializer
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.mapSuccess
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.ErrorThrowingResultTransformer
import com.yandex.passport.internal.network.backend.MasterTokenHolder
import com.yandex.passport.internal.network.backend.NetworkJson
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import okhttp3.Request
import time.TimeUtils

/**
 * The account's user info for its master token (`1/bundle/account/info`): names, avatar, aliases,
 * the account's flags and its family members. The body is kept with the response's ETag and the
 * time it was read, as the stored [UserInfo] keeps them.
 */
internal class GetUserInfoRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    responseParser: ResponseParser,
    resultTransformer: ResultTransformer,
    private val requestFactory: ShortInfoQuery,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase<Params, Result>,
) : BaseBackendRequest<GetUserInfoRequest.Params, GetUserInfoRequest.Response, ResponseError.DefaultErrorResponse, GetUserInfoRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseParser,
    resultTransformer,
) {

    /**
     * The lambda sends whichever Params the use case passes in, not necessarily the outer params.
     */
    override suspend fun invoke(params: Params): kotlin.Result<Result> =
        usingMasterTokenRequestUseCase.execute(UsingMasterTokenRequestUseCase.Params(params) { super.invoke(it) })

    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    internal class ShortInfoQuery(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {
        override suspend fun buildUrl(params: Params): Request {
            val builder = BaseRequestBuilder(requestCreator.createClient(params.environment).baseUrl)
            builder.addPathSegment("/1/bundle/account/info/")
            // requireValue() supplies the master token for the OAuth header; if it throws, no
            // request is built.
            builder.addHeader("Authorization", "OAuth " + params.masterToken.requireValue())
            // Sending the stored ETag as If-None-Match lets the server, per HTTP, answer 304 when
            // nothing has changed; eTag may be null.
            builder.addHeader("If-None-Match", params.eTag)
            // Booleans go as "true" or "false" strings, so primaryEditable = true gives
            // primary_editable=true.
            builder.addQueryParameter("primary_editable", params.primaryEditable.toString())
            builder.addQueryParameter("personal_phones", params.personalPhones.toString())
            // language may be null; how a null value is added is left to addQueryParameter.
            builder.addQueryParameter("language", params.language)
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    /** Decodes the body; a success is rebuilt with the body, the ETag and the time of reading. */
    internal class ResponseParser(val clock: SystemTimeProvider) :
        com.yandex.passport.internal.network.backend.ResponseParser<Response, ResponseError.DefaultErrorResponse> {

        @Suppress("UNCHECKED_CAST")
        override fun parse(response: okhttp3.Response): NetworkResult<Response, ResponseError.DefaultErrorResponse> {
            // The body is read once into a string because it is both decoded and kept raw, and an
            // okhttp body can be consumed only once.
            val body = response.readBodyString()
            val serializer = NetworkResultSerializer(Response.serializer(), ResponseError.DefaultErrorResponse.serializer())
            val result = NetworkJson.decodeFromString(serializer, body) as NetworkResult<Response, ResponseError.DefaultErrorResponse>
            // UserInfoMapper gets the raw body and the okhttp response together with this parser,
            // whose clock is the only state the parser holds.
            return result.mapSuccess(UserInfoMapper(body, response, this))
        }
    }

    /** The stored form of a success: the user info with its tag, and the family members. */
    internal class ResultTransformer : ResultConverter<Params, Response, ResponseError.DefaultErrorResponse, Result> {
        /**
         * Errors are handled by ErrorThrowingResultTransformer, so convert only goes on past its
         * call with a successful Response.
         */
        private val errors = ErrorThrowingResultTransformer<Params, Response>()

        override fun convert(params: Params, result: NetworkResult<Response, ResponseError.DefaultErrorResponse>): Result {
            val response = errors.convert(params, result)
            // checkNotNull throws IllegalStateException if no body was attached, as with a
            // Response decoded without the mapper, while eTag may stay null; retrievalTime is
            // wrapped in TimeUtils as given, in whatever unit the parser's clock supplied.
            val userInfo = UserInfo.create(checkNotNull(response.body), response.eTag, TimeUtils(response.retrievalTime))
            // members comes from the decoded Response and is an empty list when the answer has no
            // "members" key.
            return Result(userInfo, response.members)
        }
    }

    /**
     * As a MasterTokenHolder, Params offers its non-null masterToken to code that only knows that
     * interface.
     */
    data class Params(
        override val masterToken: MasterToken,
        val environment: Environment,
        val primaryEditable: Boolean,
        val personalPhones: Boolean,
        val language: String?,
        val eTag: String?,
    ) : MasterTokenHolder

    /**
     * members has the GetChildrenInfoRequest.Member element type, the same one the Response
     * decodes.
     */
    data class Result(val userInfo: UserInfo, val members: List<GetChildrenInfoRequest.Member>)

    @Serializable
    internal data class Response(
        @Transient val body: String? = null,
        @Transient val eTag: String? = null,
        @Transient val retrievalTime: Long = 0L,
        @SerialName("status") val status: String = "ok",
        @SerialName("uid") val uid: Long,
        @SerialName("display_name") val displayName: String,
        @SerialName("normalized_display_login") val normalizedDisplayLogin: String? = null,
        @SerialName("primary_alias_type") val primaryAliasType: Int,
        @SerialName("native_default_email") val nativeDefaultEmail: String? = null,
        @SerialName("avatar_url") val avatarUrl: String? = null,
        @SerialName("is_avatar_empty") val isAvatarEmpty: Boolean = false,
        @SerialName("social_provider") val socialProviderCode: String? = null,
        @SerialName("has_password") val hasPassword: Boolean = false,
        @SerialName("yandexoid_login") val yandexoidLogin: String? = null,
        @SerialName("is_beta_tester") val isBetaTester: Boolean = false,
        @SerialName("has_plus") val hasPlus: Boolean = false,
        @SerialName("has_music_subscription") val hasMusicSubscription: Boolean = false,
        @SerialName("firstname") val firstName: String? = null,
        @SerialName("lastname") val lastName: String? = null,
        @SerialName("birthday") val birthday: String? = null,
        @SerialName("x_token_issued_at") val xTokenIssuedAt: Int = 0,
        @SerialName("display_login") val displayLogin: String? = null,
        @SerialName("public_id") val publicId: String? = null,
        @SerialName("is_child") val isChild: Boolean = false,
        @SerialName("machine_readable_login") val machineReadableLogin: String? = null,
        @SerialName("is_2fa_enabled") val is2faEnabled: Boolean = false,
        @SerialName("is_sms_2fa_enabled") val isSms2faEnabled: Boolean = false,
        @SerialName("is_rfc_2fa_enabled") val isRfc2faEnabled: Boolean = false,
        @SerialName("partitions") val partitions: Partitions = Partitions.createDefault(),
        @SerialName("picture_login_forbidden") val isPictureLoginForbidden: Boolean = false,
        @SerialName("is_xtoken_trusted") val isXtokenTrusted: Boolean = false,
        @SerialName("plus_card") val hasPlusCard: Boolean = false,
        @SerialName("pro_card") val hasProCard: Boolean = false,
        @SerialName("has_family") val hasFamily: Boolean = false,
        @SerialName("drive_user") val isDriveUser: Boolean = false,
        @SerialName("is_taxi_company_bound") val isTaxiCompanyBound: Boolean = false,
        @SerialName("is_complete") val isComplete: Boolean = true,
        @SerialName("completion_available") val isCompletionAvailable: Boolean = false,
        @SerialName("completion_recommended") val isCompletionRecommended: Boolean = false,
        @SerialName("completion_required") val isCompletionRequired: Boolean = false,
        @SerialName("completion_url") val completionUrl: String? = null,
        @SerialName("members") val members: List<GetChildrenInfoRequest.Member> = emptyList(),
    )
}
