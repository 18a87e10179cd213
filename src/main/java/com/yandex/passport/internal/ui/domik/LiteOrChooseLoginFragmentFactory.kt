/*
 * Chooses between two fragments by type. Type 0 converts an AuthTrack into a new LiteTrack and
 * opens LiteAccountIntroFragment with it. Any other type passes the track on as a RegTrack to
 * ChooseLoginFragment. Both fragments are created through BaseDomikFragment.newInstance, which
 * takes the track and a constructor lambda.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginFragment
import com.yandex.passport.internal.ui.domik.lite.LiteAccountIntroFragment
import java.util.concurrent.Callable

internal class LiteOrChooseLoginFragmentFactory(
    val track: BaseTrack,
    val type: Int,
) : Callable<Any> {
    override fun call(): Any {
        when (type) {
            0 -> {
                // Type 0 paired with any track other than an AuthTrack throws ClassCastException
                // here.
                val authTrack = track as AuthTrack
                // Only identity and phone fields carry over from the auth track; the rest start
                // empty, false or zero.
                val liteTrack = LiteTrack(
                    authTrack.properties,
                    authTrack.trackId,
                    authTrack.login,
                    authTrack.password,
                    null,
                    null,
                    null,
                    authTrack.phoneNumber,
                    null,
                    false,
                    false,
                    0,
                    authTrack.masterAccount,
                    authTrack.magicLink,
                    authTrack.uid,
                    authTrack.unsubscribeMailing
                )
                return BaseDomikFragment.newInstance(liteTrack) {
                    LiteAccountIntroFragment()
                } as LiteAccountIntroFragment
            }
            else -> {
                return BaseDomikFragment.newInstance(track as RegTrack) {
                    ChooseLoginFragment()
                } as ChooseLoginFragment
            }
        }
    }
}
