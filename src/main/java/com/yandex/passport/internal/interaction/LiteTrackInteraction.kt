/*
 * Starts a lite-track submission on AsyncExecutor as a DispatchRunnable with task kind 5, and
 * keeps the returned Cancelable in the base class's cancellers.
 */
package com.yandex.passport.internal.interaction

import app.dispatch.DispatchRunnable
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.legacy.lx.AsyncExecutor

internal class LiteTrackInteraction(
    val domikLoginHelper: DomikLoginHelper,
    val onSuccess: Function2<LiteTrack, DomikResult, Unit>,
    val onError: Function2<LiteTrack, Exception, Unit>
) : BaseInteraction() {
    fun submitLiteTrack(track: LiteTrack) {
        // The loading flag is set before the task starts, so observers see loading from the start
        // of the request.
        isLoading.postValue(true)
        addCanceller(
            AsyncExecutor.executeAsync(
                DispatchRunnable(
                    this,
                    5,
                    track
                )
            )
        )
    }
}
