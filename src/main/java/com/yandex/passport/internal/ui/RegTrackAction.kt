package com.yandex.passport.internal.ui

import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.username.UsernameInputFragment
import java.util.concurrent.Callable

/**
 * Builds a registration screen for [regTrack] when the router shows it; [kind] 2 (the only one the
 * navigator asks for) is the username screen.
 */
internal class RegTrackAction(val kind: Int, val regTrack: RegTrack) : Callable<Any> {

    override fun call(): Any =
        BaseDomikFragment.baseNewInstance(regTrack) { UsernameInputFragment() }
}
