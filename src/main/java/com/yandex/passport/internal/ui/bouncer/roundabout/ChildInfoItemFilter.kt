package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildAccountItem

/**
 * Matches only ChildAccountItem instances (a child account's row); null never matches.
 */
internal object ChildInfoItemFilter : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?): Boolean =
        item is ChildAccountItem
}
