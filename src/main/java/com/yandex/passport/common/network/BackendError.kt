/*
 * Maps the service's error code strings to constants in both directions. The serializer writes and
 * reads the plain code string. Decoding never fails on an unlisted code: it falls back to UNKNOWN,
 * and the original string is then lost.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Error codes of the sign-in service, by the code strings it sends. Codes this list does not know
 * decode to [UNKNOWN].
 */
@Serializable(with = BackendError.Serializer::class)
enum class BackendError(val code: String) {
    INVALID_GRANT("invalid_grant"),
    YANDEX_TOKEN_INVALID("yandex_token.invalid"),
    OAUTH_TOKEN_INVALID("oauth_token.invalid"),
    SESSIONID_INVALID("sessionid.invalid"),
    TRACK_ID_INVALID("track_id.invalid"),
    /**
     * This is a separate code from track_id.invalid, and each string decodes only to its own
     * constant.
     */
    TRACK_ID_INVALID_ERROR1("track.invalid"),
    TRACK_NOT_FOUND("track.not_found"),
    TRACK_UNKNOWN_ERROR("track.unknown_error"),
    NODE_UNKNOWN_ERROR("node.unknown_error"),
    CAPTCHA_REQUIRED("captcha.required"),
    RFC_OTD_INVALID("rfc_otp.invalid"),
    OTD_EMPTY("otp.empty"),
    PHONE_NUMBER_ALREADY_CONFIRMED_ERROR("phone.confirmed"),
    NUMBER_FOR_PICTURE_CHALLENGE_NEEDED("number_for_picture_challenge.needed"),
    PASSWORD_NOT_MATCHED("password.not_matched"),
    ACCOUNT_NOT_FOUND("account.not_found"),
    /**
     * A literal "unknown" from the service also decodes here. Serializing UNKNOWN writes
     * "unknown", whatever code came in.
     */
    UNKNOWN("unknown");

    /**
     * String templates and logs therefore show the wire code (e.g. "invalid_grant"), not the
     * constant name.
     */
    override fun toString() = code

    object Serializer : KSerializer<BackendError> {
        override val descriptor = PrimitiveSerialDescriptor("BackendError", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): BackendError = from(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: BackendError) = encoder.encodeString(value.code)
    }

    companion object {
        /**
         * Scans the constants in order and returns the first one whose code matches exactly,
         * case-sensitive. For example, "captcha.required" gives CAPTCHA_REQUIRED, while
         * "Captcha.required" gives UNKNOWN.
         */
        @JvmStatic
        fun from(code: String): BackendError = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
