package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.api.ProviderToken
import com.yandex.passport.internal.SocialConfiguration

/**
 * The configurations that the identifier screen's social buttons send, in the order of the buttons
 * in [IdentifierLayout.SocialButtonsHolder] (VK, Facebook, Google, Odnoklassniki, Mail.ru, Twitter).
 */
object SocialButtonsHolder {
    @JvmField val first = SocialConfiguration.fromProvider(ProviderToken.SOCIAL_VKONTAKTE, null)
    @JvmField val second = SocialConfiguration.fromProvider(ProviderToken.SOCIAL_FACEBOOK, null)
    @JvmField val third = SocialConfiguration.fromProvider(ProviderToken.SOCIAL_GOOGLE, null)
    @JvmField val fourth = SocialConfiguration.fromProvider(ProviderToken.SOCIAL_ODNOKLASSNIKI, null)
    @JvmField val fifth = SocialConfiguration.fromProvider(ProviderToken.SOCIAL_MAILRU, null)
    @JvmField val sixth = SocialConfiguration.fromProvider(ProviderToken.SOCIAL_TWITTER, null)
}
