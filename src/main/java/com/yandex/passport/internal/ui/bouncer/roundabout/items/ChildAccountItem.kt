package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState

/** A child account's row of the account list: the child, and the login properties that choosing it goes on with. */
internal class ChildAccountItem(
    @JvmField val childAccount: BouncerAccountState.ChildAccount,
    @JvmField val loginProperties: LoginProperties,
)
