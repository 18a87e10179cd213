/*
 * Builds one of two domik fragments from a track. Type 0 treats the track as an AuthTrack for
 * ExternalActionFragment. Every other type treats it as a LiteTrack for LiteRegUsernameFragment.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionFragment
import com.yandex.passport.internal.ui.domik.litereg.username.LiteRegUsernameFragment
import java.util.concurrent.Callable

class ExternalActionFragmentFactory(
    val track: BaseTrack,
    val type: Int,
) : Callable<Any> {
    override fun call(): Any {
        when (type) {
            0 -> {
                return BaseDomikFragment.newInstance(track as AuthTrack) {
                    ExternalActionFragment()
                } as ExternalActionFragment
            }
            else -> {
                return BaseDomikFragment.newInstance(track as LiteTrack) {
                    LiteRegUsernameFragment()
                } as LiteRegUsernameFragment
            }
        }
    }
}
