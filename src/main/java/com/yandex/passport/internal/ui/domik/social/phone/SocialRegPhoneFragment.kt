/*
 * Drives the phone-number step of social registration. sendPhoneNumber rejects an empty field,
 * copies the current track with the entered number, and passes it with the track's provider name
 * to the view model, which requests the SMS. An options menu can skip this step when the track
 * allows it: it logs the skip and then finishes registration through the router. The message above
 * the input comes from the track's social registration properties, with a default string resource
 * passed alongside it.
 */
package com.yandex.passport.internal.ui.domik.social.phone

import com.yandex.passport.internal.analytics.ScreenResult

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.legacy.UiUtil

internal class SocialRegPhoneFragment : BasePhoneNumberFragment<SocialRegPhoneNumberViewModel, SocialRegistrationTrack>() {

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.passport_social_reg, menu)
        // The skip item is visible only when currentTrack.isSkipAllowed() returns true.
        menu.findItem(R.id.action_skip).isVisible =
            currentTrack.isSkipAllowed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_skip -> {
                // The event is logged against the current screen before that screen is marked as
                // skipped, and both happen before the router leaves registration.
                statefulReporter.reportEvent(statefulReporter.currentScreen, AuthAnalyticsReporter.AnalyticsEvent.SOCIAL_REGISTRATION_SKIP)
                statefulReporter.reportScreenSuccess(ScreenResult.skip)
                domikComponent.domikRouter.finishSocialRegistration(currentTrack)
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = currentTrack.properties.socialRegistrationProperties.message
        // messageTextView is dereferenced with !!, so it must be set by the time
        // super.onViewCreated returns.
        UiUtil.setTextOrDefault(messageTextView!!, message, R.string.passport_social_reg_default_message)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        // initViews runs here, before the view model is created.
        initViews()
        return domikComponent.newSocialRegPhoneNumberViewModel()
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.SOCIAL_REG_PHONE
    }

    override fun isPhoneRequired() = true

    /**
     * Every string passes this check, so the only input check is the emptiness test in
     * sendPhoneNumber.
     */
    override fun isValidInput(text: String) = true

    override fun sendPhoneNumber() {
        val phone = phoneInput.text.toString()
        // check phone
        if (TextUtils.isEmpty(phone)) {
            // An empty field becomes an error code built from a "phone.empty" exception, and no
            // request is sent.
            onError(viewModel.router.exceptionToErrorCode(NetworkException2("phone.empty")))
            return
        }
        val track = currentTrack
        // copy leaves currentTrack untouched, and only the new track carries the phone number.
        val newTrack = track.copy(
            phoneNumber = phone
        )

        // providerName must be non-null, otherwise !! throws before the SMS request starts.
        val source = currentTrack.providerName!!
        viewModel.requestSms(newTrack, source)
    }
}
