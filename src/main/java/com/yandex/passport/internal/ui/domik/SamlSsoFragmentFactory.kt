/*
 * Builds a SamlSsoFragment from a default AuthTrack, made from the router's login properties, and
 * the auth URL. It sets these as arguments directly, without newInstance.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoFragment
import java.util.concurrent.Callable

internal class SamlSsoFragmentFactory(
    val router: DomikRouter,
    val authUrl: String
) : Callable<Fragment> {

    override fun call(): Fragment {
        val track = AuthTrack.AuthTrackFactory.create(router.loginProperties, null)
        return SamlSsoFragment().apply {
            arguments = Bundle().apply {
                // This uses the same "track" key that the other factories here use for their
                // tracks.
                putParcelable("track", track)
                putString("auth_url_param", authUrl)
            }
        }
    }
}
