/*
 * Starts processing a registration track for a selected uid on AsyncExecutor via a
 * DispatchRunnable with task kind 2. It raises the loading flag first and stores the returned
 * Cancelable in cancellers.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.lx.AsyncExecutor
import ui.webview.DispatchRunnable

internal class RegistrationInteraction(
    val domikLoginHelper: DomikLoginHelper,
    val errors: DomikErrors,
    val onSuccessAuth: Function2<RegTrack, DomikResult, Unit>,
    val onPhoneConfirmationRequired: Function1<RegTrack, Unit>
) : BaseInteraction() {
    /**
     * selectedUid is passed into the task unchanged, as a String, together with the track.
     */
    fun processRegistration(regTrack: RegTrack, selectedUid: String) {
        isLoading.postValue(true)
        addCanceller(
            AsyncExecutor.executeAsync(
                DispatchRunnable(
                    this,
                    regTrack,
                    selectedUid, 2
                )
            )
        )
    }
}
