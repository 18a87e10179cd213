package com.yandex.passport.internal.ui.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.clientChooser
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity
import com.yandex.passport.internal.ui.social.gimap.MailProvider
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.ui.domik.HasDomikComponent
import com.yandex.passport.internal.ui.domik.di.domikServices
import com.yandex.passport.internal.ui.social.authenticators.AuthSocialViewModel
import com.yandex.passport.internal.ui.social.authenticators.BrowserSocialSuccessContinuation
import java.util.EnumSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The social login screen: its arguments hold the auth track ("track"), the social configuration
 * ("social-type"), "uid", "use-native" and, when an account exists, "master-account".
 * It opens the provider's sign-in: a social network's broker page in the browser
 * ([SocialAuthType.BrowserSocial], the intent that app.bridge.TaggedCallback builds for the view
 * model); the code that the broker sends back signs the account in
 * ([BrowserSocialSuccessContinuation]) and ends the sign-in; coming back without one is as going back.
 * A mail provider signed in to by password ([SocialAuthType.NativeMailPassword]) opens the mail
 * sign-in's screens ([MailGIMAPActivity]) instead, whose signed-in account ends the sign-in; an
 * address there of a mail service with a sign-in of its own opens that service's sign-in.
 */
internal class SocialFragment : Fragment() {

    lateinit var viewModel: AuthSocialViewModel

    private val providerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The broker's return address carries the code of the provider's sign-in; the sign-in with
        // it blocks, so it runs off the main thread.
        val code = result.data?.data?.getQueryParameter("code")
        // The mail sign-in's screen hands back the account that it signed in as a sign-in result.
        val mailResult = result.data?.extras?.let { DomikResult.DomikResultBundler.fromBundle(it) }
        // An address of a mail service that has a sign-in of its own goes on to that service's.
        val mailProvider = result.data?.extras?.getSerializable("configuration_to_relogin_with") as? MailProvider
        if (result.resultCode == Activity.RESULT_OK && mailResult != null) finishAuth(mailResult)
        else if (result.resultCode == Activity.RESULT_OK && mailProvider != null) router().showSocialAuth(
            false, SocialConfiguration.fromProvider(ProviderToken.from(mailProvider.code, true)!!, result.data?.getStringExtra("authAccount")), true, null,
        )
        else if (result.resultCode != Activity.RESULT_OK || code == null) requireActivity().onBackPressedDispatcher.onBackPressed()
        else lifecycleScope.launch(Dispatchers.IO) { BrowserSocialSuccessContinuation(viewModel, code)(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val track = args.getParcelable<AuthTrack>("track")!!
        val configuration = args.getParcelable<SocialConfiguration>("social-type")!!
        val account = args.getParcelable<Parcelable>("master-account") as MasterAccount?
        val mailPassword = configuration.type == SocialConfiguration.Type.MAIL_PASSWORD
        val component = PassportDi.getPassportProcessGlobalComponent()
        val services = component.domikServices
        viewModel = AuthSocialViewModel(
            track.properties,
            configuration,
            if (mailPassword) SocialAuthType.NativeMailPassword(account?.getPrimaryDisplayName()) else SocialAuthType.BrowserSocial(null),
            track.trackId,
            component.clientChooser,
            services.loginController,
            services.getMasterAccountBySocialUseCase,
            services.authByCookieUseCase,
            services.authorizeByCodeUseCase,
        )
        // The account signed in by the code ends the sign-in as the other ways in do; a failure
        // is as going back.
        viewModel.accountEvent.observe(this) { account ->
            finishAuth(DomikResultImpl(account, null, LoginAction.EMPTY, null, null, EnumSet.noneOf(FinishRegistrationActivities::class.java)))
        }
        viewModel.errors.observe(this) { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // After recreation the provider's screen is already open.
        if (savedInstanceState == null) {
            // A mail provider signed in to by password opens the mail sign-in's screens, with the
            // address of the account to sign in again, if any.
            providerLauncher.launch(
                if (mailPassword) Intent(requireContext(), MailGIMAPActivity::class.java)
                    .putExtras(bundleOf(DomikActivity.KEY_LOGIN_PROPERTIES to track.properties))
                    .putExtra("suggested-login", (viewModel.socialAuthType as? SocialAuthType.NativeMailPassword)?.primaryDisplayName)
                else app.bridge.TaggedCallback(0, viewModel).map(requireContext()) as Intent
            )
        }
    }

    private fun router() = (requireActivity() as HasDomikComponent).domikComponent.domikRouter

    private fun finishAuth(result: DomikResult) {
        router().finishAuth(requireArguments().getParcelable<AuthTrack>("track")!!, result)
    }

    companion object {
        @JvmField
        val TAG: String = SocialFragment::class.java.canonicalName!!
    }
}

/** The name the domik factory builds the social screen under. */
internal typealias SocialAuthFragment = SocialFragment
