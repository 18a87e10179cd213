package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildInfoItem

/**
 * Matches only ChildInfoItem instances; null never matches.
 */
internal object ChildInfoItemFilter : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?): Boolean =
        item is ChildInfoItem
}
