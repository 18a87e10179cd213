package com.yandex.passport.internal.ui.domik.lite

import android.os.Bundle
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter.AnalyticsScreen
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.TextChangeWatcher
import com.yandex.passport.legacy.UiUtil

/**
 * Экран регистрации лайт-аккаунта
 */
internal class LiteRegistrationFragment : BaseDomikFragment<BaseDomikViewModel, BaseTrack>() {

    /**
     * These fields are assigned in onViewCreated; they must not be read earlier.
     */
    lateinit var editLogin: EditText
    lateinit var progressBarCommon: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen-setup hook runs in onCreate, before onViewCreated assigns editLogin, so it must not
        // touch the lateinit views.
        initViews()
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newLiteRegistrationAccountViewModel()
    }

    override fun getScreen(): AnalyticsScreen {
        return AnalyticsScreen.LITE_ACCOUNT_REGISTRATION
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.liteRegistrationLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editLogin = view.findViewById<EditText>(R.id.edit_login)!!
        progressBarCommon = view.findViewById<ProgressBar>(R.id.progress_common)!!

        val context = requireContext()
        UiUtil.setProgressBarColor(context, progressBarCommon, R.color.passport_progress_bar)

        // Any edit clears the error shown for the previous login.
        editLogin.addTextChangedListener(TextChangeWatcher { hideError() })

        // A track coming back from the authorization means no account can be made for the login.
        (viewModel as LiteIdentifierViewModel).pendingAuthTrack.observeSingle(viewLifecycleOwner) {
            onEventError(EventError("fake.account.not_found.login"))
        }

        nextButton!!.setOnClickListener { send() }

        // Links the input to the shared message view, so messages from send can be shown in
        // relation to the login field.
        UiUtil.bindMessageView(editLogin, messageTextView!!)
    }

    /**
     * Next: a blank login shows "login.empty"; any other starts the authorization of a fresh track
     * with that login, keeping only the properties and the mailing choice of the current one.
     */
    private fun send() {
        statefulReporter.reportNextPressed()
        val login = editLogin.text.toString()
        if (login.isBlank()) {
            onEventError(EventError("login.empty"))
        } else {
            val currentTrack = track as AuthTrack
            (viewModel as LiteIdentifierViewModel).startAuth(
                AuthTrack.AuthTrackFactory.create(currentTrack.properties, null)
                    .withLogin(login)
                    .withUnsubscribeMailing(currentTrack.unsubscribeMailing)
            )
        }
    }

    /**
     * Returning true lets this screen handle every error code itself.
     */
    override fun shouldHandleError(errorCode: String): Boolean {
        return true
    }

    companion object {
        @JvmField
        val TAG: String = LiteRegistrationFragment::class.java.canonicalName!!
    }
}
