package com.yandex.passport.internal.ui.domik.extaction

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.util.ActivityUtils

/**
 * The backend asks the account to finish an action before it can sign in
 * ("action.required_external_or_native"). The screen sends the user to the site in the browser to
 * do it and, once they are back, returns to the previous screen to sign in again.
 */
internal class ExternalActionFragment : BaseDomikFragment<ExternalActionViewModel, AuthTrack>() {

    /** The site was opened and the user has not come back from it yet. */
    private var actionStarted = false

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel = ExternalActionViewModel()

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen = AuthAnalyticsReporter.AnalyticsScreen.EXTERNAL_ACTION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionStarted = savedInstanceState?.getBoolean(KEY_ACTION_STARTED) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_domik_external_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton?.setOnClickListener { openSite() }
    }

    override fun onResume() {
        super.onResume()
        if (actionStarted) {
            actionStarted = false
            // Back from the site: the previous screen tries the sign-in again.
            commonViewModel.showFragmentEvent.value = DialogAction(null, "pop_back", false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_ACTION_STARTED, actionStarted)
        super.onSaveInstanceState(outState)
    }

    private fun openSite() {
        statefulReporter.reportEvent(getScreen(), AuthAnalyticsReporter.AnalyticsEvent.EXTERNAL_ACTION_AUTH)
        val frontendClient = domikComponent.clientChooser.getFrontendClient(track.environment)
        actionStarted = ActivityUtils.startActivitySafely(
            requireActivity(),
            Intent(Intent.ACTION_VIEW, Uri.parse(frontendClient.baseUrl.urlString))
        )
    }

    /** Errors of this screen are shown on it. */
    override fun shouldHandleError(errorCode: String): Boolean = true

    private companion object {
        const val KEY_ACTION_STARTED = "external_action_started"
    }
}

/** The external-action screen does no work of its own; it only carries the screen's errors and progress. */
internal class ExternalActionViewModel : BaseDomikViewModel()
