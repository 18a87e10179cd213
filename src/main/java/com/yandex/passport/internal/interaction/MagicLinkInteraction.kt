package com.yandex.passport.internal.interaction

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest
import com.yandex.passport.internal.ui.domik.DomikErrorHandlerImpl
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.legacy.lx.Cancelable
import java.util.concurrent.TimeUnit

internal class MagicLinkInteraction(
    val magicLinkStatusRequest: MagicLinkStatusRequest,
    val domikLoginHelper: DomikLoginHelper,
    val clock: SystemTimeProvider,
    val errors: DomikErrorHandlerImpl,
    val onSuccess: (LiteTrack, DomikResult) -> Unit,
    val onError: (LiteTrack, EventError) -> Unit,
    val onRegistrationRequired: (LiteTrack) -> Unit
) : BaseInteraction() {

    /**
     * Handle of the current status poll, kept so it can be cancelled; null when nothing is
     * pending.
     */
    var cancelRequest: Cancelable? = null

    companion object {
        /**
         * Status is polled every 1000 ms.
         */
        val POLL_INTERVAL = TimeUnit.SECONDS.toMillis(1)
    }
}
