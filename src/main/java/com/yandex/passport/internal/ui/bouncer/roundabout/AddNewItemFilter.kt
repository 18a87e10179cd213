/*
 * Matches only RoundaboutItemComparator instances; null and every other item type never match.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemComparator

internal object AddNewItemFilter : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?): Boolean =
        item is RoundaboutItemComparator
}
