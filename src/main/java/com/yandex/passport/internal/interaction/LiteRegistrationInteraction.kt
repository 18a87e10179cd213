/*
 * Runs the lite-registration step on a background executor and reports the outcome through two
 * callbacks. It reports an account change if there was one, then calls the success callback with
 * an updated track, then reports success. Loading is posted true before the work starts and false
 * after either path. The task's canceller is registered with the base interaction.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.legacy.lx.AsyncExecutor

internal class LiteRegistrationInteraction(
    val clientChooser: ClientChooser,
    val contextUtils: LocaleAwareContext,
    val analyticsHelper: AnalyticsHelper,
    val properties: Properties,
    val onLinkSentSuccess: (liteTrack: LiteTrack, isException: Boolean) -> Unit,
    val onLinkSendFail: (liteTrack: LiteTrack, throwable: Throwable) -> Unit
) : BaseInteraction() {

    fun startLite(currentTrack: LiteTrack) {
        isLoading.postValue(true)
        AsyncExecutor.executeAsync {
            try {
                // This is checked on the incoming track, before the copy passed to the callback
                // replaces the flag.
                if (currentTrack.isAccountChanged) {
                    analyticsHelper.reportLiteAccountWasChanged()
                }

                // The same shouldHideLiteMode value sets the copied track's account-changed flag
                // and is also the callback's second argument.
                onLinkSentSuccess(currentTrack.updateAccountChanged(isAccountChanged = properties.flags.shouldHideLiteMode),
                    properties.flags.shouldHideLiteMode)
                // Success is reported only after the callback returns; if the callback throws,
                // onLinkSendFail runs and this report is skipped.
                analyticsHelper.reportLiteRegistrationSuccess(currentTrack.requireEnvironment())
            } catch (e: Throwable) {
                onLinkSendFail(currentTrack, e)
            }
            isLoading.postValue(false)
        }.also { addCanceller(it) }
    }
}
