/*
 * Routes a social registration between its screens: each method wraps a fragment factory in a
 * DialogAction with a screen tag and posts it to the common view model's showFragmentEvent.
 * showNextStep, which incoming login suggestions also go through, asks for the names first.
 * createNextStepInfo then picks password creation, password choice or login choice from a feature
 * flag, the master account and the track's stage.
 */
package com.yandex.passport.internal.ui.domik.social

import android.text.TextUtils
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.ui.domik.social.sms.SocialSmsFragment
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import java.util.concurrent.Callable
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegistrationFragmentFactory
import com.yandex.passport.internal.ui.domik.TrackFragmentCallable
import com.yandex.passport.internal.ui.domik.social.chooselogin.SocialRegChooseLoginFragment
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordFragment
import com.yandex.passport.internal.ui.domik.social.phone.SocialPhoneFragmentFactory

internal class SocialRegistrationRouter(
    val commonViewModel: CommonViewModel,
    val flagRepository: FlagRepository,
    val domikRouter: DomikRouter
) {
    /**
     * The name step comes first: if either name is null or empty, the name screen is shown, and
     * only with both names does createNextStepInfo choose the screen. With popBack, the chosen
     * action gets a "pop_back" parent action.
     */
    fun showNextStep(regTrack: SocialRegistrationTrack, popBack: Boolean) {
        val nextStepInfo = if (TextUtils.isEmpty(regTrack.firstName) || TextUtils.isEmpty(regTrack.lastName)) {
            DialogAction(
                TrackFragmentCallable(regTrack, 1),
                "com.yandex.passport.internal.ui.domik.social.username.a",
                true
            )
        } else {
            createNextStepInfo(regTrack)
        }
        if (popBack) {
            nextStepInfo.parent = DialogAction(null, "pop_back", false)
        }
        commonViewModel.showFragmentEvent.postValue(nextStepInfo)
    }

    /**
     * The phone number step, as [DomikRouter.startSocialRegistration] opens it; it takes the place
     * of the screen that asks for it.
     */
    fun showPhone(track: SocialRegistrationTrack) {
        // Unlike showNextStep, the phone step always gets the "pop_back" parent; the Callable
        // delays building the fragment until it is called.
        val phoneStep = DialogAction(
            Callable { BaseDomikFragment.baseNewInstance(track, SocialPhoneFragmentFactory(0)) },
            "com.yandex.passport.internal.ui.domik.social.phone.b",
            true
        )
        phoneStep.parent = DialogAction(null, "pop_back", false)
        commonViewModel.showFragmentEvent.postValue(phoneStep)
    }

    /** The password step, for a track that already has its login. */
    fun showPassword(track: SocialRegistrationTrack) {
        // Posts the same action as the "complete_social" branch of createNextStepInfo, without
        // checking the stage or the password rule.
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                ChoosePasswordFragmentCallable(track),
                SocialRegChoosePasswordFragment.TAG,
                true
            )
        )
    }

    /**
     * Logins were suggested for the names the user entered: they go with the track to the next
     * step.
     */
    fun onLoginSuggestionsReceived(
        statefulReporter: AuthAnalyticsReporter,
        track: SocialRegistrationTrack,
        loginSuggestions: List<String>
    ) {
        statefulReporter.reportScreenSuccess(ScreenResult.suggestionRequested)
        // popBack is false here, and the names are checked again, so a track that still lacks a
        // name gets the name screen even with its suggestions.
        showNextStep(track.copy(suggestedLogins = loginSuggestions), false)
    }

    /** The SMS code step, for the phone number the code was just [result] sent to. */
    fun showSmsConfirmation(track: SocialRegistrationTrack, result: PhoneConfirmationResult) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                SmsConfirmationFragmentCallable(track, result),
                SocialSmsFragment::class.java.canonicalName!!,
                true
            )
        )
    }

    fun createNextStepInfo(track: SocialRegistrationTrack): DialogAction {
        // Checked in order, and the first match wins: password creation when the login creation
        // flag is off, the master account has no password and the track has none; otherwise
        // password choice for stage "complete_social"; otherwise login choice. Example: flag on
        // with stage "complete_social" gives password choice; flag off, an account that has a
        // password and stage null give login choice.
        return if (!flagRepository.get(FeatureFlags.registrationLoginCreation) && !track.masterAccount.hasPassword && track.password == null) {
            DialogAction(
                RegistrationFragmentFactory(track, 2),
                "com.yandex.passport.internal.ui.domik.social.password_creation.a",
                true
            )
        } else if ("complete_social" == track.stage) {
            DialogAction(
                ChoosePasswordFragmentCallable(track),
                SocialRegChoosePasswordFragment.TAG,
                true
            )
        } else {
            DialogAction(
                Callable { BaseDomikFragment.newInstance(track) { SocialRegChooseLoginFragment() } },
                SocialRegChooseLoginFragment.TAG,
                true
            )
        }
    }

}
