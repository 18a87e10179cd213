package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishItem

/**
 * Matches only BadgedPhonishItem instances (a phonish account's row); null never matches.
 */
internal object PhonishItemFilter : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?): Boolean =
        item is BadgedPhonishItem
}
