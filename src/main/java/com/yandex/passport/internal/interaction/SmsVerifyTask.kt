/*
 * Verifies an SMS code for a track on behalf of an SmsCodeVerificationInteraction, whose request,
 * error mapper, LiveData and callback it uses. On success it clears loading and calls the owner's
 * onSmsCorrect with the track. On any throwable it clears loading, posts the mapped error code and
 * logs when logging is enabled.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.network.backend.runRequestBlocking
import com.yandex.passport.internal.ui.domik.BaseTrack
import logging.LogLevel
import logging.Logger

internal class SmsVerifyTask(
    owner: SmsCodeVerificationInteraction<*>,
    private val track: BaseTrack,
    private val code: String,
    private val forceVerify: Boolean
) : Runnable {
    private val owner: SmsCodeVerificationInteraction<*> = owner

    override fun run() {
        val forceVerify = forceVerify
        val owner = owner
        val track = track
        val code = code
        try {
            // A null trackId makes checkNotNull throw before any request is made, and that ends in
            // the catch as an error code.
            runRequestBlocking(
                owner.smsCodeVerificationRequest,
                SmsCodeVerificationRequest.Params(track.environment, checkNotNull(track.trackId), code, forceVerify)
            )
            owner.isLoading.postValue(false)
            // This is reached only when the request returned without throwing. A throw from the
            // callback itself is also caught and reported as an error.
            owner.onSmsCorrect(track)
        } catch (e: Throwable) {
            owner.isLoading.postValue(false)
            owner.eventErrors.postValue(owner.errors.exceptionToErrorCode(e))
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Verify sms error:", e)
            }
        }
    }
}
