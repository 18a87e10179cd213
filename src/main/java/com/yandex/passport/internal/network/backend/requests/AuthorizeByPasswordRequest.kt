/*
 * Sends a password login to the backend as a form request and turns the reply into an
 * AccountAuthResult, reporting analytics events along the way. PasswordRequestFactory builds the
 * HTTP request from Params. The base request sends it and decodes the body with
 * SerializedResponseTransformer into either Response or ErrorResponse. ResultTransformer then
 * converts success into tokens and user info, or maps failure to an exception. On success,
 * ResponseJsonTransformingSerializer first regroups the flat JSON so that UserInfoSerializer can
 * build UserInfo from every non-token field.
 */
package com.yandex.passport.internal.network.backend.requests

import time.TimeUtils
import okhttp3.Request
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorInfo
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.BackendErrorThrower
import com.yandex.passport.internal.network.backend.BaseBackendRequest
import com.yandex.passport.internal.network.backend.RequestUrlBuilder
import com.yandex.passport.internal.network.backend.ResultConverter
import com.yandex.passport.internal.network.backend.SerializedResponseTransformer
import com.yandex.passport.internal.network.exception.CaptchaRequiredException
import com.yandex.passport.internal.network.exception.OtdException
import com.yandex.passport.internal.network.exception.TotpRequiredException
import com.yandex.passport.internal.network.response.AccountAuthResult
import com.yandex.passport.internal.report.AuthorizationEvent
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.report.reporters.TrackingReporter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonObject

/**
 * The base class decodes success bodies through ResponseJsonTransformingSerializer wrapping
 * Response.serializer(), and decodes failure bodies with ErrorResponse.serializer() directly, so
 * only success JSON is reshaped.
 */
internal class AuthorizeByPasswordRequest(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: NetworkResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: PasswordRequestFactory,
    private val authorizationReporter: TrackingReporter
) : BaseBackendRequest<AuthorizeByPasswordRequest.Params, AuthorizeByPasswordRequest.Response, AuthorizeByPasswordRequest.ErrorResponse, AccountAuthResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    SerializedResponseTransformer(
        ResponseJsonTransformingSerializer(Response.serializer()),
        ErrorResponse.serializer()
    ),
    resultTransformer
) {

    /**
     * The request factory doubles as the URL builder, so every call's HTTP request comes from
     * PasswordRequestFactory.buildUrl.
     */
    override fun getDispatcher(): RequestUrlBuilder<Params> = requestFactory

    /**
     * The started event is reported before the request is sent, ahead of any success or error
     * event.
     */
    override suspend operator fun invoke(params: Params): Result<AccountAuthResult> {
        authorizationReporter.reportVararg(
            AuthorizationEvent.AuthorizationByPassword.AuthorizationByPasswordStarted.event,
            TrackIdParam(params.trackId)
        )
        return super.invoke(params)
    }

    class PasswordRequestFactory(
        private val requestCreator: NetworkClientFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestUrlBuilder<Params> {

        /**
         * The base URL comes from the network client made for params.environment, so each
         * environment targets its own host.
         */
        override suspend fun buildUrl(params: Params): Request =
            FormRequestBuilder(requestCreator.createClient(params.environment).baseUrl).apply {
                addPathSegment("/1/bundle/mobile/auth/password/")
                addField("track_id", params.trackId)
                addField("password", params.password)
                // avatar_url is added only when non-null. The other optional value, captchaAnswer,
                // is passed to addField even when null.
                params.avatarUrl?.let { addField("avatar_url", it) }
                addField("captcha_answer", params.captchaAnswer)
                addField("password_source", params.passwordSource)
                // Runs last on the same builder before build(), so whatever commonBackendQuery
                // adds ends up in this request alongside the password fields.
                commonBackendQuery.execute(this)
            }.build()
    }

    /**
     * Параметры запроса
     *
     * @param trackId идентификатор трека авторизации
     * @param passwordSource источник введенного пароля
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val avatarUrl: String?,
        val captchaAnswer: String?,
        val clientId: String,
        val passwordSource: String,
    )

    /**
     * Either returns the result and reports the success event, or throws, so callers of convert
     * never get a value on failure.
     */
    internal class ResultTransformer(
        private val authorizationReporter: TrackingReporter,
    ) : ResultConverter<Params, Response, ErrorResponse, AccountAuthResult> {
        override fun convert(
            params: Params,
            result: NetworkResult<Response, ErrorResponse>
        ): AccountAuthResult {
            return when (result) {
                is NetworkResult.Success -> {
                    val success = result.value
                    // A missing, empty or "-" x_token all become MasterToken(null). For example,
                    // x_token "-" yields a token with no value rather than the literal dash.
                    val masterToken = MasterToken(
                        success.xToken.takeUnless { it.isNullOrEmpty() || it == "-" }
                    )
                    // The client token is bound to the caller's clientId from Params, not to
                    // anything in the response, and is null when access_token is absent.
                    val clientToken = success.accessToken?.let { ClientToken(it, params.clientId) }
                    val accountAuthResult = AccountAuthResult(masterToken, success.userInfo, clientToken)
                    authorizationReporter.reportVararg(
                        AuthorizationEvent.AuthorizationByPassword.AuthorizationByPasswordSuccess.event,
                        TrackIdParam(params.trackId)
                    )
                    accountAuthResult
                }
                is NetworkResult.Failure -> {
                    val failure = result.value
                    // Branch order matters. Captcha is checked first, the rfc_totp state second,
                    // the OTD errors third, and only then the generic first error.
                    val exception = when {
                        // Both conditions are needed. CAPTCHA_REQUIRED without a captcha_image_url
                        // falls through to the later branches, and for example ends up in the
                        // generic first-error branch.
                        BackendError.CAPTCHA_REQUIRED in failure.errors &&
                                failure.captchaImageUrl != null -> {
                            CaptchaRequiredException(failure.captchaImageUrl)
                        }
                        // Chosen by state alone, whatever the error codes are; the exception
                        // carries the first error's name.
                        failure.state == "rfc_totp" -> {
                            TotpRequiredException(failure.errors.first().name)
                        }
                        // This branch throws on the spot, so the error event below is not reported
                        // for OTD failures.
                        failure.errors.contains(BackendError.RFC_OTD_INVALID) ||
                                failure.errors.contains(BackendError.OTD_EMPTY) -> {
                            throw OtdException(failure.errors.first().name)
                        }
                        // Uses only the first error, so later entries in the list do not affect
                        // which exception is chosen.
                        failure.errors.isNotEmpty() -> {
                            BackendErrorThrower.throwError(failure.errors.first())
                        }
                        else -> {
                            // error() throws IllegalStateException immediately when the list is
                            // empty, so the error event below is also skipped in this case.
                            error("Internal error: Can't throw exception for error list ${failure.errors}")
                        }
                    }
                    // Reached only by the captcha, TOTP and generic branches that yield a value;
                    // the message is stringified, so a null message is reported as "null".
                    authorizationReporter.reportVararg(
                        AuthorizationEvent.AuthorizationByPassword.AuthorizationByPasswordError.event,
                        ErrorParam(exception.message.toString()),
                        TrackIdParam(params.trackId)
                    )
                    throw exception
                }
            }
        }
    }

    /**
     * errors has no default, so a failure body without an errors field cannot be decoded. state,
     * captcha_image_url and request_id default to null when absent.
     */
    @Serializable
    internal data class ErrorResponse(
        val errors: List<BackendError>,
        val state: String? = null,
        @SerialName("captcha_image_url")
        val captchaImageUrl: String? = null,
        @SerialName("request_id")
        val requestId: String? = null,
    ) : ResponseError {
        /**
         * The error list's string form becomes the error text, and request_id is carried along for
         * diagnostics.
         */
        override fun toErrorInfo() = ErrorInfo(errors.toString(), requestId = requestId)
    }

    @Serializable
    internal data class Response(
        @SerialName("status") val status: String,
        @SerialName("x_token") val xToken: String? = null,
        @SerialName("access_token") val accessToken: String? = null,
        @Serializable(with = UserInfoSerializer::class) @SerialName("userInfo") val userInfo: UserInfo,
    )

    /**
     * Reshapes a flat success body before the generated Response decoder runs. For example,
     * {"status":"ok","x_token":"t","a":1,"b":2} becomes
     * {"status":"ok","x_token":"t","userInfo":{"a":1,"b":2}}.
     */
    internal class ResponseJsonTransformingSerializer(tSerializer: KSerializer<Response>) :
        JsonTransformingSerializer<Response>(tSerializer = tSerializer) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            val root = element.jsonObject
            // Only these keys stay at the root; every other field is moved into the user info
            // object.
            val rootKeys = listOf("status", "x_token", "access_token")
            val rootValue = root.filter { it.key in rootKeys }
            // Everything that is not a top-level response field belongs to the user info object
            val userInfoValue = root.filter { it.key !in rootKeys }
            // The key "userInfo" matches the @SerialName on Response.userInfo, which is what lets
            // the generated decoder find the nested object.
            return JsonObject(
                rootValue + ("userInfo" to JsonObject(userInfoValue))
            )
        }
    }

    /**
     * Reuses UserInfo's own descriptor but decodes through UserInfo.create, so UserInfo is built
     * from its raw JSON text plus a timestamp.
     */
    internal class UserInfoSerializer : KSerializer<UserInfo> {
        override val descriptor: SerialDescriptor = UserInfo.serializer().descriptor
        private val timeProvider = SystemTimeProvider()

        override fun deserialize(decoder: Decoder): UserInfo {
            // Any non-JSON decoder fails here with IllegalStateException.
            val jsonDecoder = decoder as? JsonDecoder ?: error("Can be deserialized only by JSON")
            val jsonData = jsonDecoder.decodeJsonElement().toString()
            // Re-serializes the nested object to a string and stamps it with the current system
            // time at decode time, taken from SystemTimeProvider.
            return UserInfo.create(jsonData, null, TimeUtils.fromMillis(timeProvider.now()))
        }

        override fun serialize(encoder: Encoder, value: UserInfo) {
            // Encoding bypasses UserInfo.create and uses the generated serializer as is.
            UserInfo.serializer().serialize(encoder, value)
        }

    }
}
