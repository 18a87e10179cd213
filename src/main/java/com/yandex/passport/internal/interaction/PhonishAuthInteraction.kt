/*
 * Performs phonish login for a registration track on a background executor. It delivers the
 * resulting DomikResult to the success callback, or posts a mapped error code if anything throws.
 * The task's canceller is registered with the base interaction.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.lx.AsyncExecutor

internal class PhonishAuthInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: DomikErrors,
    private val onSuccessPhonishAuth: (track: RegTrack, result: DomikResult) -> Unit
) : BaseInteraction() {

    fun authenticate(regTrack: RegTrack) {
        isLoading.postValue(true)
        AsyncExecutor.executeAsync {
            try {
                val domikResult = domikLoginHelper.phonishLogin(regTrack)
                // Loading is cleared before the callback runs. A throw from the callback is still
                // caught, so it clears loading again and posts an error code.
                isLoading.postValue(false)
                onSuccessPhonishAuth(regTrack, domikResult)
            } catch (e: Throwable) {
                isLoading.postValue(false)
                eventErrors.postValue(errors.exceptionToErrorCode(e))
            }
        }.also(::addCanceller)
    }
}
