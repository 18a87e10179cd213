package com.yandex.passport.internal.interaction

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest
import com.yandex.passport.internal.ui.domik.DomikErrorHandlerImpl
import com.yandex.passport.internal.ui.domik.lite.LiteAuthViewModel.AuthSuccessHandler
import com.yandex.passport.internal.ui.domik.lite.LiteAuthViewModel.ErrorHandler
import com.yandex.passport.internal.ui.domik.lite.LiteAuthViewModel.RegRequiredHandler
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.legacy.lx.Cancelable
import java.util.concurrent.TimeUnit

internal class MagicLinkInteraction(
    val magicLinkStatusRequest: MagicLinkStatusRequest,
    val domikLoginHelper: DomikLoginHelper,
    val clock: SystemTimeProvider,
    val errors: DomikErrorHandlerImpl,
    val onSuccess: AuthSuccessHandler,
    val onError: ErrorHandler,
    val onRegistrationRequired: RegRequiredHandler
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
