/*
 * Returns one of three registration fragments by type, each made through
 * BaseDomikFragment.newInstance. Type 0 is phone number entry, type 1 is password choice, and any
 * other type is social password creation. Types 0 and 1 need a RegTrack, and the rest need a
 * SocialRegistrationTrack.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordFragment
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberFactory
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.ui.domik.social.password_creation.SocialPasswordCreationFragment
import java.util.concurrent.Callable

class RegistrationFragmentFactory(
    val track: BaseTrack,
    val type: Int,
) : Callable<Any> {
    override fun call(): Any {
        when (type) {
            0 -> {
                // Unlike the other branches, this one passes a PhoneNumberFactory object instead
                // of a lambda. It returns the result without casting it to PhoneNumberFragment.
                return BaseDomikFragment.newInstance(
                    (track as RegTrack),
                    PhoneNumberFactory()
                )
            }
            1 -> {
                return BaseDomikFragment.newInstance(track as RegTrack) {
                    ChoosePasswordFragment()
                } as ChoosePasswordFragment
            }
            else -> {
                return BaseDomikFragment.newInstance(track as SocialRegistrationTrack) {
                    SocialPasswordCreationFragment()
                } as SocialPasswordCreationFragment
            }
        }
    }
}
