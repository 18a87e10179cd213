/*
 * Models the two kinds of account a Bouncer screen can show: a regular MasterAccount paired with
 * its badges, or a child account described only by flat display fields.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.entities.Uid

internal sealed class BouncerAccountState {
    data class CommonAccount(
        @JvmField val masterAccount: MasterAccount,
        @JvmField val badges: List<BadgeInfo>
    ) : BouncerAccountState()

    data class ChildAccount(
        val uid: Uid,
        val parentName: String,
        val isChild: Boolean,
        val hasPlus: Boolean,
        val displayLogin: String,
        val primaryDisplayName: String,
        val publicName: String,
        @get:JvmName("getAvatarUrl") val avatarUrl: CommonUrl?
    ) : BouncerAccountState()
}
