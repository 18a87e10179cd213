package com.yandex.passport.internal.interaction

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.legacy.lx.AsyncExecutor
import app.dispatch.IoTask

internal class LiteRegistrationInteraction(
    val clientChooser: ClientChooser,
    val contextUtils: LocaleAwareContext,
    val analyticsHelper: AnalyticsHelper,
    val properties: Properties,
    val onLinkSentSuccess: (liteTrack: LiteTrack, isException: Boolean) -> Unit,
    val onLinkSendFail: (liteTrack: LiteTrack, throwable: Throwable) -> Unit
) : BaseInteraction() {

    /**
     * Sends the magic link for the track off the main thread (task kind 4, which reports through
     * onLinkSentSuccess / onLinkSendFail and clears the loading flag after either).
     */
    fun startLite(currentTrack: LiteTrack) {
        isLoading.postValue(true)
        addCanceller(AsyncExecutor.executeAsync(IoTask(currentTrack, 4, this)))
    }
}
