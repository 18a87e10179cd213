/*
 * Builds a NeoPhonishLegalFragment for the given registration track when called, through
 * BaseDomikFragment.baseNewInstance, and casts the returned fragment to that type.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalFragment
import java.util.concurrent.Callable

internal class NeophonishLegalCallable(
    val regTrack: RegTrack,
) : Callable<NeoPhonishLegalFragment> {

    override fun call(): NeoPhonishLegalFragment {
        return NeoPhonishLegalFragment.TAG.let {
            BaseDomikFragment.baseNewInstance(regTrack) { NeoPhonishLegalFragment() } as NeoPhonishLegalFragment
        }
    }
}
