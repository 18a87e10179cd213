/*
 * Turns an incoming request into a JsCommand by decoding the request's data payload into the data
 * class chosen by the command method. The data field can arrive as any JSON value, and
 * JsonAsStringSerializer keeps it as raw JSON text. parse then decodes that text with a lenient
 * Json instance into the type matching the method, or uses Unit for methods without a payload. The
 * resulting command keeps the request id unchanged.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.command.data.LoginData
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.command.data.SocialAuthData
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import com.yandex.passport.sloth.command.data.SendMetricsData
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.command.data.WebAuthNAuthData
import com.yandex.passport.sloth.command.data.WebAuthNRegisterData
import com.yandex.passport.sloth.command.data.SetLanguageData
import com.yandex.passport.sloth.command.data.GetCookieData
import com.yandex.passport.sloth.command.data.CloseData
import com.yandex.passport.sloth.command.data.PhoneHintData
import com.yandex.passport.sloth.command.data.FinishData
import com.yandex.passport.sloth.command.data.FinishItemData
import com.yandex.passport.sloth.command.data.SetTitleData
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

public class JsCommandParser {

    /**
     * Unknown keys in a payload are skipped instead of failing decoding, and lenient mode accepts
     * relaxed JSON such as unquoted strings.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Throws IllegalArgumentException when a payload-bearing method arrives with null data, and
     * decoding exceptions propagate when the text doesn't fit the target type.
     */
    public fun parse(method: CommandRequest, request: JsRequest): JsCommand<Any?> {
        // Each payload-bearing method maps to one data class, and the result is typed Any? so
        // these different types fit one JsCommand.
        val data = when (method) {
            CommandRequest.Ready -> request.data.deserialize<ReadyData>()
            CommandRequest.SaveLoginCredentials -> request.data.deserialize<SaveLoginCredentialsData>()
            CommandRequest.SocialAuthAuthenticate -> request.data.deserialize<SocialAuthData>()
            CommandRequest.SamlSsoAuthAuthenticate -> request.data.deserialize<SamlSsoAuthData>()
            CommandRequest.SendMetrics -> request.data.deserialize<SendMetricsData>()
            CommandRequest.StorePhoneNumber -> request.data.deserialize<StorePhoneNumberData>()
            CommandRequest.SetLanguage -> request.data.deserialize<SetLanguageData>()
            CommandRequest.SetPopupSize -> request.data.deserialize<SetPopupSizeData>()
            CommandRequest.GetCookie -> request.data.deserialize<GetCookieData>()
            CommandRequest.Close -> request.data.deserialize<CloseData>()
            CommandRequest.PhoneHint -> request.data.deserialize<PhoneHintData>()
            CommandRequest.Finish -> request.data.deserialize<FinishData>()
            CommandRequest.SetTitle -> request.data.deserialize<SetTitleData>()
            CommandRequest.SendWebauthnAuthenticationParams -> request.data.deserialize<WebAuthNAuthData>()
            CommandRequest.SendWebauthnRegistrationParams -> request.data.deserialize<WebAuthNRegisterData>()
            CommandRequest.GetXTokenClientId -> request.data.deserialize<LoginData>()
            CommandRequest.FINISH_WITH_ITEM -> request.data.deserialize<FinishItemData>()
            CommandRequest.FinishWithUrl -> request.data.deserialize<com.yandex.passport.sloth.command.data.ErrorData>()
            CommandRequest.OpenExternalUrl -> request.data.deserialize<com.yandex.passport.sloth.command.data.AuthResultData>()

            // No payload is read for these methods, so any data sent with them is ignored and the
            // command's data is Unit.
            CommandRequest.RequestOTP,
            CommandRequest.RequestSmsCodeForPhone,
            CommandRequest.RequestSmsCodeForSbp,
            CommandRequest.GetSmsCode,
            CommandRequest.RequestTimetokenForPush,
            CommandRequest.GetSpaMethods,
            CommandRequest.OpenLoginWebViewSocialAuth,
            CommandRequest.StartGrantToken,
            CommandRequest.CheckStatusGrantToken,
            CommandRequest.BackSocialAuth,
            CommandRequest.BackSamlSsoAuth,
            CommandRequest.OpenLastUsedSocialApp,
            CommandRequest.OpenLastUsedSamlSsoApp,
            -> Unit

            // the remaining commands carry no data either
            else -> Unit
        }
        return JsCommand(method, request.requestId, data)
    }

    /**
     * requireNotNull fails with "data must be not null" on a null string; otherwise the string is
     * decoded as T with the configured json, and the reified type picks the deserializer at each
     * call site.
     */
    private inline fun <reified T> String?.deserialize(): T = requireNotNull(this) {
        "data must be not null"
    }.let { json.decodeFromString<T>(it) }

    /**
     * version and message are decoded here, but parse reads only requestId and data.
     */
    @Serializable
    public data class JsRequest(
        val version: Int,
        val message: String,
        val requestId: String,
        @Serializable(JsonAsStringSerializer::class)
        val data: String?,
    )

    // Turns whatever JSON value arrives in "data" into its raw string form.
    private object JsonAsStringSerializer : JsonTransformingSerializer<String>(String.serializer()) {
        /**
         * Re-wraps the element's JSON text as a string primitive, so the object {"a":1} becomes
         * the text {"a":1}, and a string "x" keeps its quotes, which deserialize can decode later.
         */
        override fun transformDeserialize(element: JsonElement): JsonElement = JsonPrimitive(element.toString())
    }

}
