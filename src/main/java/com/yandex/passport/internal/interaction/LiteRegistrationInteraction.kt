package com.yandex.passport.internal.interaction

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.legacy.lx.AsyncExecutor

internal class LiteRegistrationInteraction(
    private val clientChooser: ClientChooser,
    contextUtils: LocaleAwareContext,
    private val analyticsHelper: AnalyticsHelper,
    private val properties: Properties,
    private val onLinkSentSuccess: (liteTrack: LiteTrack, isException: Boolean) -> Unit,
    private val onLinkSendFail: (liteTrack: LiteTrack, throwable: Throwable) -> Unit
) : BaseInteraction() {

    fun startLite(currentTrack: LiteTrack) {
        isLoading.postValue(true)
        AsyncExecutor.executeAsync {
            try {
                // The account-changed report is sent for the incoming track, before the flag is
                // overwritten below.
                if (currentTrack.isAccountChanged) {
                    analyticsHelper.reportLiteAccountWasChanged()
                }

                // The track passed on has isAccountChanged replaced by shouldHideLiteMode, and the
                // same flag is handed to the callback as its second argument.
                onLinkSentSuccess(currentTrack.updateAccountChanged(isAccountChanged = properties.flags.shouldHideLiteMode),
                    properties.flags.shouldHideLiteMode)
                // Success is reported only after the callback returns; if the callback throws,
                // onError runs and this report is skipped.
                analyticsHelper.reportLiteRegistrationSuccess(currentTrack.requireEnvironment())
            } catch (e: Throwable) {
                onLinkSendFail(currentTrack, e)
            }
            // Runs after both success and failure, because the catch does not rethrow.
            isLoading.postValue(false)
        }.also { addCanceller(it) }
    }
}
