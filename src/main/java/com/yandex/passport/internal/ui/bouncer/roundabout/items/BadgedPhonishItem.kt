package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.internal.account.MasterAccount

/**
 * A phonish account's row of the account list ([DeletableAccountItem]): the account, the row's
 * title (its phone) and the format of the delete dialog's message (null: the dialog's own text).
 */
internal class BadgedPhonishItem(
    @JvmField val masterAccount: MasterAccount,
    @JvmField val title: String?,
    @JvmField val wishSource: String?,
)
