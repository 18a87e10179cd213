package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData

/**
 * Matches only AccountItemData instances (an account's row); null never matches.
 */
internal object AccountItemFilter : Function1<Any?, Boolean> {
    override operator fun invoke(item: Any?): Boolean =
        item is AccountItemData
}
