package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState

/** A child account's row of the account list: the child, the login properties that choosing it goes on with, and what the row shows. */
internal class ChildAccountItem(
    @JvmField val childAccount: BouncerAccountState.ChildAccount,
    @JvmField val loginProperties: LoginProperties,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val avatarUrl: String? = null,
    @JvmField val hasPlus: Boolean = false,
)
