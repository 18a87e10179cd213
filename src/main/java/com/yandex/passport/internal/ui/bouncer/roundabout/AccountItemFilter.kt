package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItem

/**
 * Matches only AccountItem instances; null never matches.
 */
internal object AccountItemFilter : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?): Boolean =
        item is AccountItem
}
