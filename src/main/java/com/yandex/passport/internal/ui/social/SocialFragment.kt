package com.yandex.passport.internal.ui.social

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.di.domikServices
import com.yandex.passport.internal.ui.social.authenticators.AuthSocialViewModel

/**
 * The social login screen: its arguments hold the auth track ("track"), the social configuration
 * ("social-type"), "uid", "use-native" and, when an account exists, "master-account".
 * It opens the provider's sign-in: a social network's broker page in the browser
 * ([SocialAuthType.BrowserSocial], the intent that app.bridge.TaggedCallback builds for the view
 * model); coming back without a result is as going back.
 */
internal class SocialFragment : Fragment() {

    lateinit var viewModel: AuthSocialViewModel

    private val providerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val track = args.getParcelable<AuthTrack>("track")!!
        val configuration = args.getParcelable<SocialConfiguration>("social-type")!!
        val component = PassportDi.getPassportProcessGlobalComponent()
        val services = component.domikServices
        viewModel = AuthSocialViewModel(
            track.properties,
            configuration,
            SocialAuthType.BrowserSocial(null),
            track.trackId,
            component.clientChooser,
            services.loginController,
            services.getMasterAccountBySocialUseCase,
            services.authByCookieUseCase,
            services.authorizeByCodeUseCase,
        )
        // After recreation the provider's screen is already open.
        if (savedInstanceState == null) {
            providerLauncher.launch(app.bridge.TaggedCallback(0, viewModel).b_5(requireContext()) as Intent)
        }
    }

    companion object {
        @JvmField
        val TAG: String = SocialFragment::class.java.canonicalName!!
    }
}

/** The name the domik factory builds the social screen under. */
internal typealias SocialAuthFragment = SocialFragment
