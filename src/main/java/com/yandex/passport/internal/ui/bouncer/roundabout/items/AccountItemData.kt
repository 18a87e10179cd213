package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.api.AccountType
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.BadgeInfo

/** What an account row of the roundabout shows. */
class AccountItemData(
    val masterAccount: MasterAccount,
    val title: String,
    val subtitle: String?,
    val avatarUrl: String?,
    val childSubtitle: String?,
    val isAvatarHighlighted: Boolean,
    val avatarStyle: AvatarItems,
    val badges: List<BadgeInfo>,
) {
    companion object {
        /** The row of [account]: social accounts show their network, child accounts their label. */
        fun of(account: MasterAccount, badges: List<BadgeInfo>): AccountItemData {
            val title = account.getPrimaryDisplayName()
            val style = when (account.accountType) {
                AccountType.SOCIAL -> AvatarItems.SocialAvatarStyle(SocialNetwork.of(account.providerToken))
                AccountType.CHILDISH -> AvatarItems.DefaultAvatarStyle
                else -> AvatarItems.PlainAvatarStyle
            }
            val subtitle = account.login.takeIf { it != title }
            return AccountItemData(account, title, subtitle, account.avatarUrl, account.nativeDefaultEmail, account.hasPlus(), style, badges)
        }
    }
}

/** How an account's avatar is marked. */
sealed class AvatarItems {
    object PlainAvatarStyle : AvatarItems()

    /** A child's account. */
    object DefaultAvatarStyle : AvatarItems()

    class SocialAvatarStyle(val network: SocialNetwork) : AvatarItems()
}

enum class SocialNetwork {
    VKONTAKTE, FACEBOOK, TWITTER, ODNOKLASSNIKI, MAILRU, GOOGLE, ESIA;

    companion object {
        /** The network of a social account's provider; others are taken as Facebook. */
        fun of(token: ProviderToken?): SocialNetwork = when (token) {
            ProviderToken.SOCIAL_VKONTAKTE -> VKONTAKTE
            ProviderToken.SOCIAL_TWITTER -> TWITTER
            ProviderToken.SOCIAL_ODNOKLASSNIKI -> ODNOKLASSNIKI
            ProviderToken.SOCIAL_MAILRU -> MAILRU
            ProviderToken.SOCIAL_GOOGLE -> GOOGLE
            ProviderToken.SOCIAL_ESIA -> ESIA
            else -> FACEBOOK
        }
    }
}
