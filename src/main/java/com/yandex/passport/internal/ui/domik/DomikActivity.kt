package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.MasterAccountList
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackEventCallback
import com.yandex.passport.internal.ui.authsdk.DispatchingListener
import com.yandex.passport.internal.ui.authsdk.DomikRouteListener
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.di.DomikComponentImpl
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoListener
import java.util.EnumSet

/**
 * Hosts the domik (login and registration) screens. Screens ask for the next screen through
 * [CommonViewModel.showFragmentEvent]; the activity shows it in its content frame, shows the
 * screen-wide message and ends with the flow's result.
 */
internal class DomikActivity : BaseActivity(), HasDomikComponent, SamlSsoListener {

    override lateinit var domikComponent: DomikComponent

    lateinit var commonViewModel: CommonViewModel

    /** The message shown over the screens (e.g. no network); hidden while there is none. */
    lateinit var messageView: MessageView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component exists before super.onCreate, which recreates the screens after a restart;
        // they take it in their own onCreate.
        commonViewModel = ViewModelProvider(this)[CommonViewModel::class.java]
        domikComponent = createDomikComponent()
        super.onCreate(savedInstanceState)

        val textView = TextView(this)
        textView.visibility = View.GONE
        addContentView(
            textView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        messageView = MessageView(textView)
        // The screens share this frame; each one added keeps the message line on top of it.
        findViewById<ViewGroup>(android.R.id.content)?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child !== textView) textView.bringToFront()
            }

            override fun onChildViewRemoved(parent: View?, child: View?) = Unit
        })

        commonViewModel.showFragmentEvent.observeSingle(this, DomikRouteListener(1, this))
        commonViewModel.errorMessage.observe(this, DispatchingListener(1, this))
        commonViewModel.finishEvent.observeSingle(this) { AuthByTrackEventCallback(2, this).onResult(it) }
        // No credential manager is attached to these screens: the flow goes on as after a save.
        commonViewModel.saveCredentialsEvent.observeSingle(this) { (result, track) ->
            domikComponent.domikRouter.proceedWithBindPhone(result, track, true)
        }

        // A fresh start opens the first screen: relogin for the account the properties select,
        // else the sign-in screen.
        // A social or SAML SSO sign-in that the web sign-in's page asked for opens the provider's sign-in.
        val external = intent.extras?.getParcelable<DomikExternalAuthRequest>(KEY_EXTERNAL_AUTH_REQUEST)
        if (savedInstanceState == null && external is DomikExternalAuthRequest.Social) {
            domikComponent.domikRouter.showSocialAuth(false, external.socialConfig, external.socialConfig.requiresFlowKey, null)
        } else if (savedInstanceState == null && external is DomikExternalAuthRequest.SamlSso) {
            showDialog(DialogAction(SamlSsoFragmentFactory(domikComponent.domikRouter, external.authUrl), "saml_sso", false))
        } else if (savedInstanceState == null) {
            domikComponent.domikRouter.processAccount(selectedAccount, true, false, false)
        }
    }

    /** The account of a SAML SSO sign-in ends the sign-in as the other ways in do. */
    override fun onAccountReady(authTrack: AuthTrack, masterAccount: MasterAccount) = domikComponent.domikRouter.finishAuth(
        authTrack, DomikResultImpl(masterAccount, null, LoginAction.EMPTY, null, null, EnumSet.noneOf(FinishRegistrationActivities::class.java))
    )

    /** The account of the device that the login properties select, if any. */
    private var selectedAccount: MasterAccount? = null

    /**
     * The screens' component: the process component's members, this activity's [commonViewModel]
     * and the login properties it was started with; the accounts are those of the device that the
     * properties' filter accepts.
     */
    private fun createDomikComponent(): DomikComponent {
        val component = PassportDi.getPassportProcessGlobalComponent()
        val loginProperties = checkNotNull(intent.extras?.getParcelable<LoginProperties>(KEY_LOGIN_PROPERTIES)) {
            "no login properties"
        }
        val accounts = try {
            component.accountsRetriever.getBootstrappedAccounts().modernAccounts
                .filterNotNull()
                .filter { loginProperties.filter.accept(it) }
        } catch (e: SecurityException) {
            emptyList()
        }
        selectedAccount = loginProperties.uid?.let { uid -> accounts.firstOrNull { it.uid == uid } }
        return DomikComponentImpl(
            component,
            this,
            commonViewModel,
            loginProperties,
            MasterAccountList(ArrayList(accounts)),
            DESIGN,
        )
    }

    /**
     * Shows the screen [action] asks for: its parent action runs first; a "pop_back" action with
     * no factory returns to the previous screen.
     */
    fun showDialog(action: DialogAction) {
        action.parent?.let { showDialog(it) }
        val factory = action.factory
        if (factory == null) {
            if (action.tag == "pop_back") {
                supportFragmentManager.popBackStack()
            }
            return
        }
        val fragment = factory.call() as Fragment
        if (action.transitionType == DialogAction.TransitionType.DIALOG && fragment is DialogFragment) {
            fragment.show(supportFragmentManager, action.tag)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, action.tag)
        if (action.addToBackStack) {
            transaction.addToBackStack(action.tag)
        }
        transaction.commit()
    }

    /** Shows or hides one line of text over the screens. */
    class MessageView(private val textView: TextView) {
        fun show(message: String) {
            textView.text = message
            textView.visibility = View.VISIBLE
        }

        fun hide() {
            textView.visibility = View.GONE
        }
    }

    companion object {
        const val KEY_LOGIN_PROPERTIES = "passport-login-properties"
        const val KEY_EXTERNAL_AUTH_REQUEST = "passport-external-auth-request"

        /** The layouts of the domik screens and the theme of their dialogs. */
        private val DESIGN = DomikDesignProvider(
            dialogTheme = R.style.Passport_Theme_AutoLoginDialog_Light,
            identifierLayoutRes = R.layout.passport_fragment_domik_identifier,
            passwordFragmentLayout = R.layout.passport_fragment_domik_password,
            totpLayout = R.layout.passport_fragment_domik_totp,
            captchaLayout = R.layout.passport_fragment_domik_captcha,
            relogin = R.layout.passport_fragment_domik_relogin,
            accountSuggestions = R.layout.passport_fragment_domik_account_suggestions,
            accountNotFoundLayout = R.layout.passport_fragment_domik_account_not_found,
            loginLayoutRes = R.layout.passport_fragment_domik_choose_login,
            loginPasswordLayout = R.layout.passport_fragment_domik_login_password,
            passwordLayout = R.layout.passport_fragment_domik_choose_password,
            nativeToBrowserLayout = R.layout.passport_fragment_domik_native_to_browser,
            layoutNeoPhonishLegal = R.layout.passport_fragment_domik_neophonish_legal,
            turboAuthLayout = R.layout.passport_fragment_domik_turbo_auth,
            socialRegStartLayout = R.layout.passport_fragment_domik_social_reg_start,
            liteIntroLayout = R.layout.passport_fragment_domik_lite_intro,
            liteRegistrationLayout = R.layout.passport_fragment_domik_lite_registration,
            liteMessageSentLayout = R.layout.passport_fragment_domik_lite_message_sent,
            liteApplinkLandingLayout = R.layout.passport_fragment_domik_lite_applink_landing,
            smsCodeLayout = R.layout.passport_fragment_domik_sms_code,
            usernameLayout = R.layout.passport_fragment_domik_username,
            phoneNumberLayout = R.layout.passport_fragment_domik_phone_number,
        )
    }
}
