/*
 * Runs the phone number screen of the phone binding flow. When the view is created it pre-fills
 * the number from the track's bind properties, can lock the field, and hides the progress view.
 * Pressing next stores the typed number in the track and passes it to the view model to start
 * binding. Each server error is reported to analytics first. It then either finishes binding when
 * the number is already confirmed, sends the user to re-login when the token or account is gone,
 * or falls back to the base handling.
 */
package com.yandex.passport.internal.ui.bind_phone.phone_number

import com.yandex.passport.internal.analytics.ScreenResult
import android.os.Bundle
import android.view.View
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseFragment
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment

/**
 * A fragment with a single field for the phone number.
 */
internal class BindPhoneNumberFragment : BasePhoneNumberFragment<BindPhoneNumberViewModel, BindPhoneTrack>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = track.bindPhoneProperties.phoneNumber
        if (phoneNumber != null) {
            phoneInput!!.setText(phoneNumber)
            // Puts the cursor after the pre-filled text, so a 12-character number leaves the
            // cursor at position 12.
            phoneInput!!.setSelection(phoneInput!!.text.length)
            // The field is disabled only when the properties forbid editing; otherwise the user
            // can still change the pre-filled number.
            if (!track.bindPhoneProperties.isPhoneEditable) {
                phoneInput!!.isEnabled = false
            }
            // Records that the field's value came from the track rather than from typing.
            phoneSetFromTrack = true
            BaseFragment.scheduleViewUpdate(phoneInput)
        }
        // Hidden whether or not a number was pre-filled.
        progressView!!.visibility = View.GONE
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newBindPhoneNumberViewModel()
    }

    override fun onError(event: EventError) {
        val code = event.errorCode
        eventReporter.reportEvent(AnalyticsEvents.BindPhoneEvent.numberError, mapOf("error" to code))
        // An already bound or confirmed number counts as success, so the flow finishes instead of
        // showing an error, and the error is still reported afterwards.
        when (code) {
            "phone_secure.bound_and_confirmed", "phone.confirmed" -> {
                authReporter.reportScreenSuccess(ScreenResult.phoneConfirmed)
                domikComponent.domikRouter.finishBindPhone(track)
                authReporter.reportError(event)
            }
            "oauth_token.invalid", "account.not_found" -> {
                authReporter.reportScreenSuccess(ScreenResult.relogin)
                // The token or account is no longer usable, so the account is processed again
                // without the identifier screen and without adding this screen to the back stack.
                domikComponent.domikRouter.processAccount(track.masterAccount,
                        withIdentifierFragment = false,
                        addToBackStack = false,
                        canGoBack = true
                )
                authReporter.reportError(event)
            }
            else -> super.onError(event)
        }
    }

    override fun getStatefulType(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.BIND_PHONE_NUMBER
    }

    /**
     * Accepts every text, so the number is not checked locally before it is sent.
     */
    override fun isValidInput(text: String): Boolean {
        return true
    }

    override fun sendPhoneNumber() {
        eventReporter.reportEvent(AnalyticsEvents.BindPhoneEvent.numberNext)
        val phoneNumber = phoneInput!!.text.toString()
        // The track is updated first, so the stored track and the one passed to the view model
        // both carry the typed number.
        this.track = this.track.withPhoneNumber(phoneNumber)
        viewModel.startBinding(track, phoneNumber)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
