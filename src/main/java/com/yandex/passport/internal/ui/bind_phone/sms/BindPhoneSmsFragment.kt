/*
 * Runs the SMS code screen of the phone binding flow. The view model comes from the domik
 * component. While loading, the code input is made read-only. Errors are routed like on the number
 * screen, but with the sms analytics event and the current track.
 */
package com.yandex.passport.internal.ui.bind_phone.sms

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment2

/**
 * Phone number confirmation via sms code
 */
internal class BindPhoneSmsFragment : BaseDomikFragment2<BindPhoneSmsViewModel, BindPhoneTrack>() {
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newBindPhoneSmsViewModel()
    }

    /**
     * Same error routing as the phone number screen, but reported with the sms events.
     */
    override fun onError(event: EventError) {
        val code = event.errorCode
        eventReporter.reportEvent(AnalyticsEvents.BindPhoneEvent.smsError, mapOf("error" to code))
        when (code) {
            "phone_secure.bound_and_confirmed", "phone.confirmed" -> {
                authReporter.reportScreenSuccess(ScreenResult.phoneConfirmed)
                // A confirmed number needs no code, so binding finishes with the current track.
                domikComponent.domikRouter.finishBindPhone(currentTrack)
                authReporter.reportError(event)
            }
            "oauth_token.invalid", "account.not_found" -> {
                authReporter.reportScreenSuccess(ScreenResult.relogin)
                // The account is re-processed without the identifier screen and not pushed onto
                // the back stack, while going back stays allowed.
                domikComponent.domikRouter.processAccount(currentTrack.masterAccount,
                        withIdentifierFragment = false,
                        addToBackStack = false,
                        canGoBack = true
                )
                authReporter.reportError(event)
            }
            else -> super.onError(event)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        // Locks the code input while a request runs so the code cannot change mid-verification,
        // and unlocks it when loading ends.
        codeInput!!.setEditable(!isLoading)
    }

    override fun getStatefulType(): AuthAnalyticsReporter.AnalyticsScreen {
        // Identifies this screen in the stateful analytics reports.
        return AuthAnalyticsReporter.AnalyticsScreen.BIND_PHONE_SMS
    }

    companion object {
        const val NO_VALUE = 0
    }
}
