package com.yandex.passport.internal

import android.os.Parcelable
import com.yandex.passport.api.ProviderToken
import kotlinx.parcelize.Parcelize

/**
 * How to sign in through a social network or a mail provider: the provider, whether it is a
 * social login, a mail login through the provider's OAuth or a mail login by password, and the
 * extras the provider's authorization page takes.
 */
@Parcelize
data class SocialConfiguration(
    val providerToken: ProviderToken,
    val authMethod: Type,
    val oauthScope: String? = null,
    val requiresFlowKey: Boolean = false,
    val parameters: Map<String, String> = emptyMap(),
) : Parcelable {

    enum class Type { SOCIAL, MAIL_OAUTH, MAIL_PASSWORD }

    val type: Type get() = authMethod

    /** The extras that go with a sign-in through the provider ([parameters]). */
    val extraData: Map<String, String> get() = parameters

    /** The provider code the backend knows this provider by. */
    fun getSocialCode(): String = providerToken.code

    fun providerCode(): String = providerToken.code

    companion object {
        /**
         * The social login of the provider with this code, or null when no social provider has it;
         * the login is not part of a social configuration.
         */
        @JvmStatic
        fun from(providerCode: String, login: String?): SocialConfiguration? =
            ProviderToken.from(providerCode, false)?.let { fromProvider(it, login) }

        /** A configuration for the provider: social providers log in socially, mail ones by mail. */
        @JvmStatic
        fun fromProvider(providerToken: ProviderToken, login: String?): SocialConfiguration =
            when (providerToken) {
                ProviderToken.MAILISH_GOOGLE -> SocialConfiguration(providerToken, Type.MAIL_OAUTH, requiresFlowKey = true)
                ProviderToken.MAILISH_RAMBLER, ProviderToken.MAILISH_OTHER -> SocialConfiguration(providerToken, Type.MAIL_PASSWORD)
                else -> SocialConfiguration(providerToken, Type.SOCIAL, requiresFlowKey = true)
            }

        /** The mail login through Mail.ru's OAuth; the account's email, when known, is the login hint. */
        @JvmStatic
        fun forMailRuMailish(email: String?): SocialConfiguration = forMailOAuth(ProviderToken.MAILISH_MAILRU, email)

        @JvmStatic
        fun forMicrosoftMailish(email: String?): SocialConfiguration = forMailOAuth(ProviderToken.MAILISH_MICROSOFT, email)

        @JvmStatic
        fun forYahooMailish(email: String?): SocialConfiguration = forMailOAuth(ProviderToken.MAILISH_YAHOO, email)

        private fun forMailOAuth(providerToken: ProviderToken, email: String?) = SocialConfiguration(
            providerToken = providerToken,
            authMethod = Type.MAIL_OAUTH,
            requiresFlowKey = true,
            parameters = email?.let { mapOf("login_hint" to it) } ?: emptyMap(),
        )
    }
}
