/*
 * Feeds every wish from the source's flow into the store until that flow completes.
 */
package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.ui.bouncer.model.BouncerStore

internal suspend fun BouncerActivityTwm.bindWishes(model: BouncerStore, wishSource: WishSource) {
    wishSource.wishFlow.collect {
        model.wish(it)
    }
}
