package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikErrors

/**
 * Holds the request, error mapping and success callback that SmsVerifyTask uses; the class itself
 * only carries them.
 */
internal class SmsCodeVerificationInteraction<T: BaseTrack>(
    val smsCodeVerificationRequest: SmsCodeVerificationRequest,
    val errors: DomikErrors,
    onSmsCorrect: (track: T) -> Unit
): BaseInteraction() {
    /** The callback for the track that was verified, which is the interaction's own track type. */
    @Suppress("UNCHECKED_CAST")
    val onSmsCorrect = onSmsCorrect as (track: BaseTrack) -> Unit
}
