/*
 * Shows the first sign-in screen, where a login or phone number is typed, and sends each action
 * (next, registration, forgotten login, social provider, phone) to the view model or the router.
 * On first display without a prefilled login, it hides the form behind a progress view and asks
 * for a saved login in a child coroutine. Manual input comes back after three seconds whatever the
 * answer. The answer comes back through the view model's LiveData into onResultEvent. The
 * credentialRequestSent flag is kept in the saved state so a recreated screen neither prefills nor
 * asks again, and onCreateView must build ui before onViewCreated uses it.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.sloth.credentialmanager.GoogleCredentialManagerImpl
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.authsdk.CancelAndCredentialListener
import com.yandex.passport.internal.ui.authsdk.DomikRouteListener
import com.yandex.passport.internal.ui.base.BaseFragment
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.TextChangeWatcher
import com.yandex.passport.internal.util.DebugInfoPresenter
import com.yandex.passport.internal.util.DebugInfoPresenterClick
import com.yandex.passport.internal.util.debugInfoUtil
import com.yandex.passport.legacy.UiUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IdentifierFragment : BaseDomikFragment<IdentifierViewModel, AuthTrack>() {

    val phoneFormatWatcher = PhoneNumberFormattingTextWatcher()

    /**
     * The fragment's own lifecycle scope, not the view's, so work launched from onViewCreated is
     * tied to the fragment rather than to the current view.
     */
    val coroutineScope = lifecycleScope

    /**
     * Set in onCreateView; any read before that throws.
     */
    lateinit var ui: IdentifierLayout

    /**
     * True once the credential request has started; while true, onViewCreated skips both the
     * prefill and the request.
     */
    var credentialRequestSent: Boolean = false

    lateinit var socialButtonsHolder: SocialButtonsController

    /**
     * Assigned in onViewCreated when the logo's click listener is built; onDestroyView reads it to
     * cancel the presenter's pending task.
     */
    lateinit var debugUiUtil: DebugInfoPresenter

    /**
     * When present, the phone button passes this result and its bind item on to the phone-auth
     * screen.
     */
    var smartlockResult: CredentialManagerRequestResult? = null

    /**
     * True only when the device lacks the named system feature and social login is unavailable; it
     * decides both whether credentials are requested and whether the keyboard is shown.
     */
    fun shouldUseCredentialManager(): Boolean =
        !requireContext().packageManager.hasSystemFeature("android.hardware.type.yap") &&
            !isSocialLoginAvailable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventReporter = PassportDi
            .getPassportProcessGlobalComponent()
            .eventReporter
        // A passed error goes into the view model's errors value before any view exists.
        requireArguments().getParcelable<EventError>("error_code")?.let {
            viewModel.errors.value = it
        }
        smartlockResult = requireArguments().getParcelable<CredentialManagerRequestResult>("smartlock_result")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout resource comes from the design provider, so this fragment can inflate
        // different layouts; IdentifierLayout looks up its views as it is built.
        ui = IdentifierLayout(
            requireActivity(),
            domikComponent.domikDesignProvider.identifierLayoutRes
        )
        return ui.root
    }

    override fun onDestroyView() {
        val task = debugUiUtil.task
        // A debug-info task still running is cancelled, and the reference cleared so the next view
        // starts without it.
        if (task != null && !task.isCancelled) {
            task.cancel()
        }
        debugUiUtil.task = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the flag keeps a recreated screen from repeating the credential request.
        outState.putBoolean("credential_manager_request_sent", credentialRequestSent)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.editLogin.addTextChangedListener(TextChangeWatcher {
            onLoginChanged(phoneFormatWatcher, view, ui)
        })
        ui.buttonNext.setOnClickListener {
            onNextClick(ui.editLogin.text.toString())
        }
        ui.buttonRegistration.setOnClickListener {
            onRegisterClick()
        }
        val forgotLoginButton = view.findViewById<Button>(R.id.button_forgot_login)
        // Looked up from the view directly; when the environment is restricted the button is
        // hidden but keeps its listener.
        forgotLoginButton!!.setOnClickListener { onForgotLoginClicked() }
        if (track.properties.filter.environment.isRestricted()) {
            forgotLoginButton!!.visibility = View.GONE
        }
        // This runs only once per saved state; after recreation the flag is read back here first.
        if (savedInstanceState != null) {
            credentialRequestSent = savedInstanceState.getBoolean("credential_manager_request_sent", false)
        }
        if (!credentialRequestSent) {
            // A track login is put into the field with the cursor at its end unless
            // skipLoginPrefill is set; otherwise the request branch runs. E.g. login "login1" with
            // skip false fills the field, while the same login with skip true, or no login, starts
            // the request.
            track.login?.takeIf { !track.skipLoginPrefill }
                ?.also { phoneNumber ->
                    ui.editLogin.setText(phoneNumber)
                    ui.editLogin.setSelection(ui.editLogin.length())
                }
                ?: run {
                    // Input is blocked and the form hidden behind the progress view while the
                    // request is out.
                    ui.editLogin.isFocusable = false
                    commonViewModel.progressVisible.value = true
                    ui.progressCommon.visibility = View.VISIBLE
                    ui.scrollView.visibility = View.INVISIBLE

                    // Set before launching, so a state save during the request already records it.
                    credentialRequestSent = true

                    coroutineScope.launch {
                        // Runs as a child coroutine so the delay below is not held up by the
                        // request; the UI restore after the delay happens whether or not an answer
                        // has come.
                        launch { requestCredentialManager() }
                        // Manual input is enabled again after a fixed delay.
                        delay(3000)

                        ui.progressCommon.visibility = View.GONE
                        ui.scrollView.visibility = View.VISIBLE
                        ui.editLogin.apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            isEnabled = true
                            // The keyboard is raised only in the case where credentials were
                            // requested.
                            if (shouldUseCredentialManager()) {
                                UiUtil.showSoftKeyboard(ui.editLogin, ui.textMessage)
                            }
                        }
                    }
                }
        }
        socialButtonsHolder = SocialButtonsController(
            ui,
            track.properties
        )
        socialButtonsHolder.setSocialClickListener(::onSocialProviderClicked)
        socialButtonsHolder.setPhoneClickListener {
            // With a smartlock result, the track gets that result's bind item and the result goes
            // along; without one, the plain track and null are passed.
            smartlockResult?.let {
                getDomikRouter().openPhoneAuth(
                    track.updateBind(
                        it.getBindItem()
                    ),
                    smartlockResult
                )
            } ?: run {
                getDomikRouter().openPhoneAuth(track, null)
            }
        }
        // Hidden at once when social login is unavailable; the observer below recomputes this
        // whenever socialButtonsHidden changes.
        if (!isSocialLoginAvailable()) {
            ui.textSocialMessage.visibility = View.GONE
            ui.scrollSocialButtons.visibility = View.GONE
        }
        val hint = getString(
            when (track.properties.visualProperties.identifierHintVariant.ordinal) {
                1 -> R.string.passport_credentials_login_placeholder
                2 -> R.string.passport_reg_account_enter_phone_number
                else -> R.string.passport_credentials_login_or_phone_placeholder
            }
        )
        ui.layoutLogin.hint = hint
        view.findViewById<TextView>(R.id.text_message).apply {
            val message = track
                .properties.visualProperties.authMessage
            // A null or empty message becomes "" and the view is hidden; a non-empty message is
            // shown.
            this!!.text = if (TextUtils.isEmpty(message)) "" else message
            this!!.visibility = if (!this!!.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // The presenter is stored in debugUiUtil so onDestroyView can cancel its task, and the
        // click wrapper gets the same instance.
        ui.imageLogo.setOnClickListener(
            PassportDi.getPassportProcessGlobalComponent().debugInfoUtil
                .let {
                    DebugInfoPresenter(it)
                }
                .also { debugUiUtil = it }
                .let {
                    DebugInfoPresenterClick(it)
                }
        )
        commonViewModel.socialButtonsHidden.observe(viewLifecycleOwner) {
            // Visible only when social login is available and not hidden: available with false
            // gives VISIBLE, unavailable gives GONE whatever the value.
            ui.textSocialMessage.visibility = if (isSocialLoginAvailable() && !it) View.VISIBLE else View.GONE
            ui.scrollSocialButtons.visibility = if (isSocialLoginAvailable() && !it) View.VISIBLE else View.GONE
        }
        // The common result event and this view model's credential answer both go through
        // onResultEvent.
        commonViewModel.resultEvent.observeSingle(viewLifecycleOwner) { onResultEvent(it) }
        viewModel.credentialManagerRequestResult.observeSingle(viewLifecycleOwner) { onResultEvent(it) }
        viewModel.pendingAuthTrack.observeSingle(viewLifecycleOwner, DomikRouteListener(2, this))
        // The opposite case shows the keyboard after the delay in the request branch.
        if (!shouldUseCredentialManager()) {
            BaseFragment.hideSoftKeyboard(view)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Reads the flag from the same bundle onViewCreated already used, so both agree.
            credentialRequestSent = savedInstanceState.getBoolean("credential_manager_request_sent", false)
        }
    }

    override fun createViewModel(component: PassportProcessGlobalComponent) =
        domikComponent.newIdentifierViewModel()

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen =
        AuthAnalyticsReporter.AnalyticsScreen.IDENTIFIER

    override fun isBackEnabled() = true

    /**
     * Every error code is handled by this screen.
     */
    override fun shouldHandleError(errorCode: String): Boolean {
        return true
    }

    fun getDomikRouter(): DomikRouter = domikComponent.domikRouter

    /** The credential manager's answer: the login field is filled from it and the form shown. */
    fun onResultEvent(result: CredentialManagerRequestResult) = CancelAndCredentialListener(1, this).onResult(result)

    /**
     * Asks the device's saved passwords for a login, once per screen, where the screen uses them
     * ([shouldUseCredentialManager]); the answer, empty when none was picked, goes to
     * [IdentifierViewModel.credentialManagerRequestResult].
     */
    suspend fun requestCredentialManager() {
        // Set here too, so any call marks the request as made.
        credentialRequestSent = true
        val credentials = if (shouldUseCredentialManager()) {
            // getOrNull turns a failed request into null, the same as the not-used case; the
            // result then has a null login and false as its last field.
            GoogleCredentialManagerImpl().requestIn(requireActivity()).getOrNull()
        } else {
            null
        }
        viewModel.credentialManagerRequestResult.postValue(
            CredentialManagerRequestResult(credentials?.login, null, null, credentials != null)
        )
    }

    /** The login text changed: an error shown for the previous text goes away. */
    fun onLoginChanged(watcher: PhoneNumberFormattingTextWatcher, view: View, ui: IdentifierLayout) {
        hideError()
    }

    /** Next: the typed login, as the user edited it, starts the authorization. */
    fun onNextClick(login: String) {
        statefulReporter.reportNextPressed()
        // Only surrounding whitespace is trimmed: "  login1 " becomes "login1"; isLoginEdited
        // marks the login as typed by hand.
        viewModel.startAuth(track.withLogin(login.trim()).copy(isLoginEdited = true))
    }

    /** Registration starts from the phone-number screen. */
    fun onRegisterClick() {
        // The event is reported before routing, as in the other click handlers.
        statefulReporter.reportEvent(getScreen(), AuthAnalyticsReporter.AnalyticsEvent.REGISTRATION)
        getDomikRouter().startRegistrationFromAuth(true)
    }

    /** Forgot login: the login is restored through the phone number, as a registration would start. */
    fun onForgotLoginClicked() {
        statefulReporter.reportEvent(getScreen(), AuthAnalyticsReporter.AnalyticsEvent.FORGOT_LOGIN)
        getDomikRouter().showPhoneNumberScreen(RegTrack.from(track, RegTrack.RegOrigin.LOGIN_RESTORE), true)
    }

    /** A social provider button: the social sign-in with that provider starts. */
    fun onSocialProviderClicked(configuration: SocialConfiguration) {
        statefulReporter.reportEvent(getScreen(), AuthAnalyticsReporter.AnalyticsEvent.SOCIAL_AUTH_START)
        getDomikRouter().showSocialAuth(true, configuration, true, null)
    }

    fun isSocialLoginAvailable(): Boolean {
        val filter = track.properties.filter
        // True when the filter allows SOCIAL or PHONISH accounts, or social authorization is
        // enabled; e.g. a filter with only PHONISH gives true.
        return listOf(AccountType.SOCIAL, AccountType.PHONISH).any { filter.typeFlags.contains(it) } ||
            track.properties.visualProperties.isSocialAuthorizationEnabled
    }

    companion object Factory {
        /**
         * canonicalName can be null, so the fallback keeps the tag non-null.
         */
        val TAG: String = IdentifierFragment::class.java.canonicalName ?: "IdentifierFragment"

        fun newInstance(authTrack: AuthTrack, error: EventError?) =
            BaseDomikFragment.newInstance(authTrack) { IdentifierFragment() }
                .let { it as IdentifierFragment }
                .apply {
                    // The error is added to the arguments after creation; onCreate reads it under
                    // "error_code". The cast holds because the factory lambda makes an
                    // IdentifierFragment.
                    requireArguments().putParcelable("error_code", error)
                }
    }
}
