/*
 * Shows the social-registration start screen: it inflates the layout chosen by the domik design
 * provider, tints the progress bar and, once the view exists, passes the current track to the view
 * model to run the registration step. The fragment itself does no navigation. What happens next is
 * decided by the view model's routers, and the view model is created from the domik component.
 */
package com.yandex.passport.internal.ui.domik.social.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.legacy.UiUtil

internal class SocialRegStartFragment : BaseDomikFragment<SocialRegStartViewModel, SocialRegistrationTrack>() {
    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.SOCIAL_REG_START

    /**
     * Returns true for every error code, with no filtering by code.
     */
    override fun shouldHandleError(errorCode: String) = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(domikComponent.domikDesignProvider.socialRegStartLayout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress)
        // nextButton must already be set by the base class at this point, and the !! throws if the
        // inflated layout did not provide it.
        UiUtil.setProgressBarColor(nextButton!!, progressBar, R.color.passport_progress_bar)
        val track = currentTrack
        // This call is made on every onViewCreated, so each time the view is recreated the request
        // is started again.
        viewModel.startRegistrationCoroutine(track)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newSocialRegStartViewModel()
    }

    public companion object {
        const val DEFAULT_FLAGS: Int = 0

        init {
            // Fails early if the fragment class has no canonical name
            SocialRegStartFragment::class.java.canonicalName!!
        }
    }
}
