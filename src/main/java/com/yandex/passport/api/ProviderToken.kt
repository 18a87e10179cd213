package com.yandex.passport.api

/**
 * Social network or mail provider that an account signs in through, with the provider code the
 * backend uses for it.
 */
enum class ProviderToken(val code: String) {
    SOCIAL_VKONTAKTE("vk"),
    SOCIAL_FACEBOOK("fb"),
    SOCIAL_TWITTER("tw"),
    SOCIAL_ODNOKLASSNIKI("ok"),
    SOCIAL_MAILRU("mr"),
    SOCIAL_GOOGLE("gg"),
    SOCIAL_ESIA("esia"),
    MAILISH_GOOGLE("gg"),
    MAILISH_RAMBLER("ra"),
    MAILISH_OTHER("other"),
    MAILISH_MAILRU("mr"),
    MAILISH_MICROSOFT("ms"),
    MAILISH_YAHOO("yh");

    companion object {
        /** The provider of a social (alias type 6) or mailish (alias type 12) account's code. */
        @JvmStatic
        fun from(code: String?, isMailish: Boolean): ProviderToken? =
            values().firstOrNull { it.code == code && it.name.startsWith("MAILISH") == isMailish }
    }
}
