/*
 * Suspends while the given store delivers its results to the handler.
 */
package com.yandex.passport.internal.ui.bouncer

import com.yandex.passport.internal.ui.bouncer.model.BouncerStore

internal suspend fun BouncerActivityTwm.bindResults(model: BouncerStore, resultHandler: BouncerResultHandler) {
    model.collectResults(resultHandler)
}
