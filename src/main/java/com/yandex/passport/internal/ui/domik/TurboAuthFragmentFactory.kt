/*
 * Creates a TurboAuthFragment through BaseDomikFragment.newInstance. It carries a default
 * AuthTrack built from the router's login properties, with null as the second argument.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthFragment
import java.util.concurrent.Callable

internal class TurboAuthFragmentFactory(
    val router: DomikRouter
) : Callable<TurboAuthFragment> {

    override fun call(): TurboAuthFragment {
        return BaseDomikFragment.newInstance(
            AuthTrack.AuthTrackFactory.create(router.loginProperties, null)
        ) {
            TurboAuthFragment()
        } as TurboAuthFragment
    }
}
