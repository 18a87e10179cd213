/*
 * Builds a SocialAuthFragment for one social provider. call() makes a default AuthTrack and
 * decides whether native sign-in may be used. It then packs the track, the social configuration,
 * the native flag and any master account into the fragment's arguments.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.ui.social.SocialAuthFragment
import java.util.concurrent.Callable

internal class SocialAuthFragmentFactory(
    val router: DomikRouter,
    val socialConfiguration: SocialConfiguration,
    val useNative: Boolean,
    val masterAccount: MasterAccount?
) : Callable<Fragment> {

    override fun call(): Fragment {
        val authTrack = AuthTrack.AuthTrackFactory.create(router.loginProperties, null)
        // Native auth stays on unless the flag for this social type switches it off
        val nativeAllowed = useNative && when (socialConfiguration.providerToken) {
            ProviderToken.SOCIAL_VKONTAKTE -> router.flagRepository.get(FeatureFlags.turnSocialNativeVkOn)
            ProviderToken.SOCIAL_FACEBOOK -> router.flagRepository.get(FeatureFlags.turnSocialNativeFbOn)
            ProviderToken.SOCIAL_GOOGLE -> router.flagRepository.get(FeatureFlags.turnSocialNativeGgOn)
            else -> true
        }
        return SocialAuthFragment().apply {
            arguments = Bundle().apply {
                putParcelable("track", authTrack)
                putParcelable("social-type", socialConfiguration)
                // "uid" is always written, holding null.
                putParcelable("uid", null)
                putBoolean("use-native", nativeAllowed)
                // "master-account" is added only when a master account was given; otherwise the
                // key is absent.
                masterAccount?.let {
                    putAll(bundleOf("master-account" to it)) }
            }
        }
    }
}
