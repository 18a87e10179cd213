/*
 * Runs the login step of social registration. When the user picks a login, it checks whether the
 * track already holds a password. If it does, registration completes at once through the view
 * model's social registration interaction. If not, it reports a password screen result and routes
 * to the password step with the login stored in the track. The view model comes from the domik
 * component, and the screen constant labels this step's analytics events.
 */
package com.yandex.passport.internal.ui.domik.social.chooselogin

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.chooselogin.BaseChooseLoginFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack

internal class SocialRegChooseLoginFragment : BaseChooseLoginFragment<SocialRegChooseLoginViewModel, SocialRegistrationTrack>() {

    override fun onLoginChosen(login: String) {
        // Read into a local so the null check and both branches use the same track instance.
        val track = this.track
        // With a password already in the track registration completes at once, otherwise ask for one
        if (track.password != null) {
            // The login goes in twice, inside the copied track and as its own argument; the view
            // model's listener handles the outcome, not this fragment.
            viewModel.socialRegInteraction.completeRegistration(
                track.withLogin(login),
                login,
                track.password
            )
        } else {
            // The success is reported before navigation, so the analytics event comes before the
            // password screen opens.
            statefulReporter.reportScreenSuccess(ScreenResult.password)
            domikComponent.socialRegRouter.showPassword(track.withLogin(login))
        }
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newSocialRegChooseLoginViewModel()
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.SOCIAL_REG_CHOOSE_LOGIN
    }

    companion object {
        /**
         * The !! only throws for classes with no canonical name, such as anonymous or local
         * classes, which this named class is not.
         */
        @JvmField
        val TAG: String = SocialRegChooseLoginFragment::class.java.canonicalName!!
    }
}
