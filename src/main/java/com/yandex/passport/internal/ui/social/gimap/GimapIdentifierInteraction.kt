package com.yandex.passport.internal.ui.social.gimap

import app.dispatch.DispatchRunnable
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.interaction.BaseInteraction
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.legacy.lx.AsyncExecutor

/**
 * The address step of the mail sign-in: finds the mail service of the address off the main thread
 * (DispatchRunnable kind 6). A known service goes to [listener]; any other server goes on to the
 * [GimapScreen.LOGIN] step through [screen].
 */
internal class GimapIdentifierInteraction(
    val listener: GimapListener,
    val providerResolver: MailProviderResolver,
    val eventReporter: EventReporter,
) : BaseInteraction() {

    /** The step to open next. */
    val screen: SingleLiveEvent<GimapScreen> = SingleLiveEvent()

    fun submit(email: String) {
        isLoading.postValue(true)
        addCanceller(AsyncExecutor.executeAsync(DispatchRunnable(this, 6, email)))
    }
}
