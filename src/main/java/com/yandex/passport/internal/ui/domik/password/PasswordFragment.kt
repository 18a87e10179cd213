/*
 * Shows the password-entry step of the sign-in flow and turns the user's choice of sign-in method
 * into a call on PasswordViewModel. onCreate runs first: it reads the fragment arguments, takes
 * its dependencies from the process-wide component and builds a PasswordScreenModel that fixes
 * which buttons appear, based on the methods AuthMethodsHelper reports as available. onViewCreated
 * then binds that model to PasswordScreenViews: names, avatar, hint and buttons, where each click
 * goes through createButtonAction to a handler that passes the current AuthTrack to the view
 * model. The password-restore page is opened through an activity-result launcher, and its result
 * comes back through onActivityResult, where a returned Cookie starts cookie authorization. The
 * track is cast to AuthTrack throughout, and views is read with !! once onViewCreated has set it.
 */
package com.yandex.passport.internal.ui.domik.password

import android.content.Intent
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.yandex.passport.R
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagValue
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.browser.hasNoSuitableBrowser
import com.yandex.passport.internal.ui.domik.AuthMethodsHelper
import com.yandex.passport.internal.ui.domik.analyticsName
import com.yandex.passport.internal.ui.domik.iconRes
import com.yandex.passport.internal.ui.domik.socialProvider
import com.yandex.passport.internal.ui.domik.textRes
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.PasswordScreenModel
import com.yandex.passport.internal.ui.domik.PasswordScreenModel.ButtonType
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.statefulReporter
import com.yandex.passport.internal.ui.util.TextChangeWatcher
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.lx.Cancelable
import com.yandex.passport.legacy.lx.Observable
import com.yandex.passport.internal.ui.domik.identifier.authorizeByPassword

internal class PasswordFragment : BaseDomikFragment<BaseDomikViewModel, BaseTrack>() {
    /**
     * Built in onCreate and read later by onViewCreated, reportScreenShown and onSocialClick;
     * being lateinit, any read before onCreate finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var passwordScreenModel: PasswordScreenModel
    lateinit var imageLoadingClient: ImageLoadingClient
    /**
     * Holds the pending avatar load so onDestroyView can cancel it; a new load in onViewCreated
     * replaces the reference.
     */
    var avatarLoadingTask: Cancelable? = null
    var views: PasswordScreenViews? = null

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires; the
     * callback forwards to onActivityResult with request code 102, so the restore result is
     * handled in the same branch as a classic activity result.
     */
    val restorePasswordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(102, result.resultCode, result.data)
        }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.PASSWORD_ENTRY
    }

    /**
     * Returns true only for the three listed error codes; any other code gives false.
     */
    override fun shouldHandleError(errorCode: String): Boolean {
        return "password.not_matched" == errorCode || "password.empty" == errorCode ||
            "action.required_external_or_native" == errorCode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout comes from the design provider, and attachToRoot is false because the
        // fragment container attaches the returned view itself.
        val design = inflater.inflate(getDomikComponent().getDomikDesignProvider().passwordFragmentLayout, container, false)
        return design
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenViews = PasswordScreenViews(view)
        this.views = screenViews
        val authTrack = track as AuthTrack
        val displayName = authTrack.masterAccount?.displayName
        val primaryDisplayName = screenViews.primaryDisplayName
        val secondaryDisplayName = screenViews.secondaryDisplayName
        // With a display name, only the primary line shows it. Without one, the primary line gets
        // the formatted login and the secondary line the raw login, or is hidden (8 is View.GONE)
        // when the login is null.
        if (displayName != null) {
            primaryDisplayName.setText(displayName)
            secondaryDisplayName.setVisibility(8)
        } else {
            primaryDisplayName.setText(authTrack.getFormattedLogin(getString(R.string.passport_ui_language)))
            val login = (track as AuthTrack).login
            if (login != null) {
                secondaryDisplayName.setText(login)
            } else {
                secondaryDisplayName.setVisibility(8)
            }
        }

        // The account avatar is used unless it is empty; otherwise nothing is loaded.
        val masterAccount = (track as AuthTrack).masterAccount
        // The avatar URL is null when the account has no usable
        // avatar; a null result skips loading and leaves only the placeholder.
        val avatarUrl = if (masterAccount?.avatarUrl != null && !masterAccount.isAvatarEmpty) {
            masterAccount.avatarUrl
        } else {
            null
        }
        val avatarImage = views!!.avatarImage
        if (avatarUrl != null) {
            avatarLoadingTask = Observable(imageLoadingClient.load(avatarUrl))
                .subscribe({ bitmap -> avatarImage.setImageBitmap(bitmap) }, { })
        }
        // The placeholder is set right after the load starts; the empty error handler ignores load
        // failures, so a failed load leaves the placeholder in place.
        avatarImage.setImageResource(R.drawable.passport_next_avatar_placeholder)

        views!!.forgotPasswordButton.setOnClickListener { onRestorePasswordClick() }
        (viewModel as PasswordViewModel).restorePasswordEvent.observe(viewLifecycleOwner) { uri ->
            restorePasswordLauncher.launch(Intent(Intent.ACTION_VIEW, uri))
        }
        // Any edit clears the error shown on the password field.
        views!!.passwordEditText.addTextChangedListener(TextChangeWatcher { onPasswordTextChanged() })

        val model = passwordScreenModel
        val primaryButton = model.primaryButton
        views!!.nextButton.setText(primaryButton.text)
        // The handler is looked up by button type on every click through createButtonAction, so
        // all buttons share one dispatch path.
        views!!.nextButton.setOnClickListener { createButtonAction(primaryButton.buttonType).invoke() }

        val secondaryButton = model.secondaryButton
        // 0 is View.VISIBLE and 8 is View.GONE; each optional button is shown only when onCreate
        // put it in the model.
        if (secondaryButton != null) {
            views!!.secondNextButton.setVisibility(0)
            views!!.secondNextButton.setText(secondaryButton.text)
            views!!.secondNextButton.setOnClickListener { createButtonAction(secondaryButton.buttonType).invoke() }
        } else {
            views!!.secondNextButton.setVisibility(8)
        }

        val neoButton = model.neoButton
        if (neoButton != null) {
            views!!.neophonishRestoreButton.setVisibility(0)
            views!!.neophonishRestoreButton.setText(neoButton.text)
            views!!.neophonishRestoreButton.setOnClickListener { createButtonAction(neoButton.buttonType).invoke() }
        } else {
            views!!.neophonishRestoreButton.setVisibility(8)
        }

        val socialButton = model.socialButton
        if (socialButton != null) {
            views!!.socialButton.setVisibility(0)
            views!!.socialButton.setText(socialButton.text)
            views!!.socialButton.setIcon(socialButton.icon)
            views!!.socialButton.setOnClickListener { createButtonAction(socialButton.buttonType).invoke() }
        } else {
            views!!.socialButton.setVisibility(8)
        }

        // When neither PASSWORD nor OTP is available, the password field and the forgot-password
        // link are both hidden, and only the method buttons remain.
        if (model.canUsePassword) {
            if ((track as AuthTrack).properties.filter.environment.isRestoreUnavailable()) {
                views!!.forgotPasswordButton.setVisibility(8)
            }
            // With OTP available, the field hint switches to the one-time-code placeholder, the
            // avatar block is hidden and an explanatory message is shown instead.
            if (model.hasOtp) {
                views!!.passwordLayout.setHint(getString(R.string.passport_totp_placeholder))
                views!!.avatarLayout.setVisibility(8)
                views!!.messageText.setVisibility(0)
                val authTrack2 = track as AuthTrack
                val login = authTrack2.login
                val uid = authTrack2.uid
                // The longer message needs both login and uid; if either is null, the shorter
                // message with the formatted login is used.
                val message = if (login != null && uid != null) {
                    getString(R.string.passport_password_enter_text_for_phone_w_login_yakey, login, uid)
                } else {
                    getString(
                        R.string.passport_password_enter_text_yakey,
                        authTrack2.getFormattedLogin(getString(R.string.passport_ui_language))
                    )
                }
                views!!.messageText.setText(message)
                // The same text is spoken by accessibility services, so screen-reader users hear
                // which input is expected.
                view.announceForAccessibility(message)
            } else {
                views!!.passwordLayout.setHint(getString(R.string.passport_password_enter_placeholder))
                val enterPassword = getString(R.string.passport_enter_password)
                view.announceForAccessibility(enterPassword)
            }
        } else {
            views!!.passwordLayout.setVisibility(8)
            views!!.forgotPasswordButton.setVisibility(8)
        }

        // Keyboard is shown only when the password is the single choice on a fresh screen.
        if (savedInstanceState == null && secondaryButton == null && socialButton == null && neoButton == null) {
            UiUtil.showSoftKeyboard(views!!.passwordEditText, null)
        }

        // An external primary-action event runs the same handler as tapping the primary button.
        commonViewModel.primaryActionEvent.observe(viewLifecycleOwner) {
            createButtonAction(model.primaryButton.buttonType).invoke()
        }

        // The checkbox appears only when the flag is AS_CHECKBOX and a suitable browser is
        // installed, and the analytics event is sent only in that case.
        if (flagRepository.get(FeatureFlags.nativeToBrowserExp) == FlagValue.AS_CHECKBOX) {
            val packageManager = requireActivity().packageManager
            if (!hasNoSuitableBrowser(packageManager)) {
                views!!.nativeToBrowserCheckBox.setVisibility(0)
                eventReporter.reportEvent(AnalyticsEvents.NativeToBrowserAuthEvent.checkboxShown)
            }
        }

        // Lets the edit-text helper follow the view lifecycle rather than the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(views!!.editTextHelper)
    }

    /**
     * While progress is shown, the secondary, neophonish and social buttons are disabled, and
     * re-enabled when it ends; other controls are not touched here.
     */
    override fun showProgress(view: Boolean) {
        super.showProgress(view)
        val views = views!!
        val enabled = !view
        views.secondNextButton.setEnabled(enabled)
        views.neophonishRestoreButton.setEnabled(enabled)
        views.socialButton.setEnabled(enabled)
    }

    /**
     * Request code 102 is the one restorePasswordLauncher forwards; other codes only reach the
     * superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 102) {
            val screen = AuthAnalyticsReporter.AnalyticsScreen.PASSWORD_ENTRY
            // -1 is Activity.RESULT_OK. A cancelled flow or an empty result counts as a cancel and
            // is reported as such.
            if (resultCode == -1 && data != null && data.extras != null) {
                // A successful result without the "webview-result" Cookie is treated as broken and
                // throws instead of being reported as a cancel.
                val cookie = data.getParcelableExtra<Cookie>("webview-result")
                    ?: throw IllegalStateException("webview-result is missing")
                // The cookie is also stored in the fragment arguments under "passport-cookie", so
                // the arguments bundle holds it after this result.
                val bundle = requireArguments()
                val cookieBundle = Bundle()
                cookieBundle.putParcelable("passport-cookie", cookie)
                bundle.putAll(cookieBundle)
                statefulReporter.sendEvent(screen, AuthAnalyticsReporter.AnalyticsEvent.SUCCESS_CHANGE_PASSWORD, emptyMap())
                (viewModel as PasswordViewModel).authorizeByCookie(track as AuthTrack, cookie)
            } else {
                statefulReporter.sendEvent(screen, AuthAnalyticsReporter.AnalyticsEvent.CANCEL_CHANGE_PASSWORD, emptyMap())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = checkNotNull(arguments)
        // The error passed through newInstance is posted once and then removed from the arguments,
        // so it is not posted again when the fragment is recreated from those arguments.
        val eventError = args.getParcelable<EventError>("error_code")
        if (eventError != null) {
            (viewModel as PasswordViewModel).errors.postValue(eventError)
        }
        args.remove("error_code")
        val uidForRelogin = args.getParcelable<Uid>("uid_for_relogin")

        // statefulReporter, flagRepository and imageLoadingClient are assigned here, before
        // onViewCreated and the click handlers read them.
        val component = PassportDi.getPassportProcessGlobalComponent()
        statefulReporter = component.statefulReporter
        flagRepository = component.flagRepository
        imageLoadingClient = component.imageLoadingClient

        val authMethodsHelper = AuthMethodsHelper(track as AuthTrack, flagRepository)
        val authTrack = track as AuthTrack
        val hasUid = authTrack.uid != null
        val socialEnabled = authTrack.properties.visualProperties.isSocialAuthorizationEnabled

        val canUsePassword = authMethodsHelper.isAvailable(AuthMethod.PASSWORD) ||
            authMethodsHelper.isAvailable(AuthMethod.OTP)
        // A single password-like method gets the plain login title.
        val isOnlyPassword = canUsePassword && authMethodsHelper.count == 1

        // Primary button priority is PASSWORD or OTP, then MAGIC_LINK, then SMS_CODE; with none of
        // these available, creating the screen fails. Example: only SMS_CODE and MAGIC_LINK
        // available gives a magic-link primary button and an SMS secondary button.
        val primaryButton = if (authMethodsHelper.isAvailable(AuthMethod.PASSWORD) ||
            authMethodsHelper.isAvailable(AuthMethod.OTP)
        ) {
            val text = if (isOnlyPassword) R.string.passport_login else R.string.passport_enter_with_password_button
            PasswordScreenModel.ButtonData(text, ButtonType.PASSWORD, 0)
        } else if (authMethodsHelper.isAvailable(AuthMethod.MAGIC_LINK)) {
            PasswordScreenModel.ButtonData(R.string.passport_login_magiclink_button, ButtonType.MAGIC_LINK, 0)
        } else if (authMethodsHelper.isAvailable(AuthMethod.SMS_CODE)) {
            PasswordScreenModel.ButtonData(R.string.passport_auth_by_sms_button, ButtonType.SMS, 0)
        } else {
            throw RuntimeException("nextButton should not be null")
        }

        // The secondary button offers magic link only when password is also usable, since
        // otherwise magic link is already the primary button. SMS is offered here whenever
        // available, unless it is already the primary.
        val secondaryButton = if (canUsePassword && authMethodsHelper.isAvailable(AuthMethod.MAGIC_LINK)) {
            PasswordScreenModel.ButtonData(R.string.passport_login_magiclink_button, ButtonType.MAGIC_LINK, 0)
        } else if (primaryButton.buttonType != ButtonType.SMS && authMethodsHelper.isAvailable(AuthMethod.SMS_CODE)) {
            PasswordScreenModel.ButtonData(R.string.passport_auth_by_sms_button, ButtonType.SMS, 0)
        } else {
            null
        }

        val socialMethod = authMethodsHelper.getSocialMethod()
        // A social button appears only when no secondary button exists and social login is enabled
        // in the visual properties, so at most one of the two is shown.
        val socialButton = if (secondaryButton == null && socialMethod != null && socialEnabled) {
            PasswordScreenModel.ButtonData(socialMethod.textRes, ButtonType.SOCIAL, socialMethod.iconRes)
        } else {
            null
        }

        // The neophonish restore button is offered only when SMS_CODE is unavailable and the track
        // already has a uid.
        val neoButton = if (!authMethodsHelper.isAvailable(AuthMethod.SMS_CODE) && hasUid) {
            PasswordScreenModel.ButtonData(R.string.passport_password_neophonish_restore, ButtonType.NEO_PHONISH_RESTORE, 0)
        } else {
            null
        }

        val hasOtp = authMethodsHelper.isAvailable(AuthMethod.OTP)
        // Stays null when there is no social method or it has no provider; onSocialClick
        // dereferences it with !!.
        var socialConfiguration: SocialConfiguration? = null
        if (socialMethod != null) {
            val socialProvider = socialMethod.socialProvider
            if (socialProvider != null) {
                socialConfiguration = SocialConfiguration.from(socialProvider, null)
            }
        }

        // These flags follow availability, not the buttons actually shown. Example: with PASSWORD,
        // MAGIC_LINK and SMS_CODE available, no SMS button appears, but
        // "auth_by_sms_code_button_showed" is still "1".
        val params = LinkedHashMap<String, String>()
        if (authMethodsHelper.isAvailable(AuthMethod.SMS_CODE)) {
            params["auth_by_sms_code_button_showed"] = "1"
        }
        if (authMethodsHelper.isAvailable(AuthMethod.MAGIC_LINK)) {
            params["magic_link_button_showed"] = "1"
        }
        if (!authMethodsHelper.isAvailable(AuthMethod.SMS_CODE) && hasUid) {
            params["neophonish_button_showed"] = "1"
        }
        val shownSocialMethod = authMethodsHelper.getSocialMethod()
        if (shownSocialMethod != null) {
            params["social_button_showed"] = shownSocialMethod.analyticsName
        }

        this.passwordScreenModel = PasswordScreenModel(
            primaryButton,
            secondaryButton,
            socialButton,
            neoButton,
            canUsePassword,
            hasOtp,
            socialConfiguration,
            params
        )
        // The model is ready before onViewCreated reads it, since onCreate runs earlier in the
        // fragment lifecycle.
        this.scrollToTop()
    }

    override fun onDestroyView() {
        // Cancels the avatar load before the view is torn down, so the bitmap callback is not left
        // pending on a destroyed view.
        avatarLoadingTask?.cancel()
        super.onDestroyView()
    }

    override fun reportScreenShown() {
        statefulReporter.reportOpenScreen(AuthAnalyticsReporter.AnalyticsScreen.PASSWORD_ENTRY, passwordScreenModel.passwordHint)
    }

    /**
     * The view model comes from the domik component; the passed global component is not used.
     */
    override fun createViewModel(passportProcessGlobalComponent: PassportProcessGlobalComponent): BaseViewModel {
        val passwordViewModel = getDomikComponent().newPasswordViewModel()
        return passwordViewModel
    }

    /**
     * The when covers every ButtonType, so it needs no else branch; each case returns a function
     * reference that the caller invokes.
     */
    fun createButtonAction(type: ButtonType): () -> Unit {
        return when (type) {
            ButtonType.PASSWORD -> ::onAuthorizeByPassword
            ButtonType.SMS -> ::onAuthorizeBySms
            ButtonType.MAGIC_LINK -> ::onAuthorizeByMagicLink
            ButtonType.NEO_PHONISH_RESTORE -> ::onNeoPhonishRestore
            ButtonType.SOCIAL -> ::onSocialClick
        }
    }

    /**
     * The checkbox state is copied into a new track, stored back on the fragment so later steps
     * see it, and the request is then sent with the password added to that track.
     */
    private fun onAuthorizeByPassword() {
        statefulReporter.reportNextPressed()
        val password = views!!.passwordEditText.text.toString()
        val checked = views!!.nativeToBrowserCheckBox.isChecked
        val track = (this.track as AuthTrack).copy(nativeToBrowserChecked = checked)
        this.track = track
        (viewModel as PasswordViewModel).authorizeByPassword(track.withPassword(password))
    }

    /**
     * The event is reported against whatever screen the reporter currently holds, not a fixed
     * screen.
     */
    private fun onAuthorizeBySms() {
        statefulReporter.sendEvent(
            statefulReporter.currentScreen,
            AuthAnalyticsReporter.AnalyticsEvent.AUTH_BY_SMS_CODE_BUTTON_PRESSED,
            emptyMap()
        )
        (viewModel as PasswordViewModel).authorizeBySms(track as AuthTrack)
    }

    private fun onAuthorizeByMagicLink() {
        statefulReporter.sendEvent(
            statefulReporter.currentScreen,
            AuthAnalyticsReporter.AnalyticsEvent.AUTH_MAGIC_LINK_PRESSED,
            emptyMap()
        )
        (viewModel as PasswordViewModel).authorizeByMagicLink(track as AuthTrack)
    }

    private fun onNeoPhonishRestore() {
        (viewModel as PasswordViewModel).restoreNeoPhonish(track as AuthTrack)
    }

    /**
     * Opens the social sign-in route with the configuration built in onCreate; this handler is
     * reachable only through the social button, which onCreate creates only when a social method
     * exists.
     */
    private fun onSocialClick() {
        getDomikComponent().getDomikRouter().showSocialAuth(true, passwordScreenModel.socialConfiguration!!, true, null)
    }

    /**
     * Runs on every text change, so any error shown on the field goes away as soon as the user
     * edits it.
     */
    private fun onPasswordTextChanged() {
        views!!.passwordEditText.setError(null)
    }

    /**
     * Only asks the view model; the page is opened later, when restorePasswordEvent emits a URI.
     */
    private fun onRestorePasswordClick() {
        (viewModel as PasswordViewModel).restorePassword(track as AuthTrack)
    }

    companion object {
        /**
         * Uses the class's canonical name as the fragment tag.
         */
        @JvmField
        val FRAGMENT_TAG: String = PasswordFragment::class.java.canonicalName!!

        fun newInstance(
            authTrack: AuthTrack,
            canGoBack: Boolean,
            errorCode: EventError?
        ): PasswordFragment {
            // The base factory stores the track in the arguments; the values below are added to
            // the same bundle.
            val passwordFragment = BaseDomikFragment.baseNewInstance(authTrack) { PasswordFragment() } as PasswordFragment
            val arguments = checkNotNull(passwordFragment.arguments)
            // "error_code" is read and removed in onCreate; "uid_for_relogin" is always stored as
            // null here.
            arguments.putParcelable("error_code", errorCode)
            arguments.putParcelable("uid_for_relogin", null)
            arguments.putBoolean("is_account_changing_allowed", canGoBack)
            return passwordFragment
        }
    }
}
