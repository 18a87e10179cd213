package com.yandex.passport.internal.network.response

import com.yandex.passport.api.ProviderToken

/**
 * A way to sign in that the backend offers for a login; the social ones name their provider.
 */
enum class AuthMethod(val providerToken: ProviderToken? = null) {
    PASSWORD,
    MAGIC_LINK,
    SMS_CODE,
    OTP,
    SOCIAL_VKONTAKTE(ProviderToken.SOCIAL_VKONTAKTE),
    SOCIAL_FACEBOOK(ProviderToken.SOCIAL_FACEBOOK),
    SOCIAL_TWITTER(ProviderToken.SOCIAL_TWITTER),
    SOCIAL_ODNOKLASSNIKI(ProviderToken.SOCIAL_ODNOKLASSNIKI),
    SOCIAL_MAILRU(ProviderToken.SOCIAL_MAILRU),
    SOCIAL_GOOGLE(ProviderToken.SOCIAL_GOOGLE),
    SOCIAL_ESIA(ProviderToken.SOCIAL_ESIA);

    val isSocial: Boolean get() = providerToken != null
}
