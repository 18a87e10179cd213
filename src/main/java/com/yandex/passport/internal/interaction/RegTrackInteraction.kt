/*
 * Submits a registration track on AsyncExecutor through an EventDispatchRunnable and stores the
 * returned Cancelable in the base class's cancellers, alongside the login helper, error mapper and
 * onSuccessReg callback it was built with.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.lx.AsyncExecutor
import app.playback2.EventDispatchRunnable

internal class RegTrackInteraction(
    val domikLoginHelper: DomikLoginHelper,
    val errors: DomikErrors,
    val onSuccessReg: Function2<RegTrack, DomikResult, Unit>
) : BaseInteraction() {
    /**
     * Sets the loading flag and starts the async task with code 10 and the registration track.
     */
    fun submitRegTrack(regTrack: RegTrack) {
        isLoading.postValue(true)
        // Each call adds one more canceller, and earlier ones stay in the list.
        addCanceller(
            AsyncExecutor.executeAsync(
                EventDispatchRunnable(
                    this,
                    10,
                    regTrack
                )
            )
        )
    }
}
