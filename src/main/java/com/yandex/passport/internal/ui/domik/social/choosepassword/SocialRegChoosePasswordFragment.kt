/*
 * Completes social registration once the user chooses a password. When the base password fragment
 * hands over the password, it calls the registration interaction with the login already stored in
 * the track. The domik component creates the view model, and the view model's listener handles the
 * result.
 */
package com.yandex.passport.internal.ui.domik.social.choosepassword

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.choosepassword.BasePasswordFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack

internal class SocialRegChoosePasswordFragment : BasePasswordFragment<BaseDomikViewModel, BaseTrack>() {

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newSocialRegChoosePasswordViewModel()
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.SOCIAL_REG_CHOOSE_PASSWORD
    }

    override fun onPasswordReady(password: String) {
        // The generic view model type is only BaseDomikViewModel, so this cast relies on
        // createViewModel having returned SocialRegChoosePasswordViewModel.
        val interaction = (viewModel as SocialRegChoosePasswordViewModel).socialRegInteraction
        val track = this.track
        // Precondition: the track is a SocialRegistrationTrack with a login set, as when the login
        // screen routes here with withLogin; otherwise the cast or !! throws.
        interaction.completeRegistration(
            track as SocialRegistrationTrack,
            track.login!!,
            password
        )
    }

    companion object {
        @JvmField
        val TAG: String = SocialRegChoosePasswordFragment::class.java.canonicalName!!
    }
}
