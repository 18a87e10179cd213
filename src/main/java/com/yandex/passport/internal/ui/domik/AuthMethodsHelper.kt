package com.yandex.passport.internal.ui.domik

import com.yandex.passport.R
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.response.AuthMethod

/**
 * The sign-in methods the backend offered for the login of [authTrack], as the password screen
 * reads them.
 */
internal class AuthMethodsHelper(
    private val authTrack: AuthTrack,
    val flagRepository: FlagRepository,
) {
    private val methods: List<AuthMethod> = authTrack.suggestedAccounts.orEmpty()

    /** Number of the offered methods. */
    val count: Int get() = methods.size

    fun isAvailable(method: AuthMethod): Boolean = method in methods

    /** The first offered social method, or null when none is. */
    fun getSocialMethod(): AuthMethod? = methods.firstOrNull { it.isSocial }

}

/** Provider code of a social method ("vk", "gg"...), null for the others. */
internal val AuthMethod.socialProvider: String? get() = providerToken?.code

/** Name of the method in analytics: the provider code of a social method, else the lower-case name. */
internal val AuthMethod.analyticsName: String get() = providerToken?.code ?: name.lowercase()

/** Button text of a social method: the provider's name. */
internal val AuthMethod.textRes: Int
    get() = when (this) {
        AuthMethod.SOCIAL_VKONTAKTE -> R.string.passport_am_social_vk
        AuthMethod.SOCIAL_FACEBOOK -> R.string.passport_am_social_fb
        AuthMethod.SOCIAL_TWITTER -> R.string.passport_am_social_twitter
        AuthMethod.SOCIAL_ODNOKLASSNIKI -> R.string.passport_am_social_ok
        AuthMethod.SOCIAL_MAILRU -> R.string.passport_am_social_mailru
        AuthMethod.SOCIAL_GOOGLE -> R.string.passport_am_social_google
        AuthMethod.SOCIAL_ESIA -> R.string.passport_am_social_esia
        else -> 0
    }

/** Button icon of a social method: the provider's logo. */
internal val AuthMethod.iconRes: Int
    get() = when (this) {
        AuthMethod.SOCIAL_VKONTAKTE -> R.drawable.passport_social_roundabout_vk
        AuthMethod.SOCIAL_FACEBOOK -> R.drawable.passport_social_roundabout_fb
        AuthMethod.SOCIAL_TWITTER -> R.drawable.passport_social_roundabout_twitter
        AuthMethod.SOCIAL_ODNOKLASSNIKI -> R.drawable.passport_social_roundabout_ok
        AuthMethod.SOCIAL_MAILRU -> R.drawable.passport_social_roundabout_mail
        AuthMethod.SOCIAL_GOOGLE -> R.drawable.passport_social_roundabout_google
        AuthMethod.SOCIAL_ESIA -> R.drawable.passport_social_roundabout_esia
        else -> 0
    }
