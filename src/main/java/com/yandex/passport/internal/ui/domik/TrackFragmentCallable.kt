/*
 * Builds one of two registration screens on demand, chosen by variant. Variant 0 gives the
 * password creation fragment for a RegTrack; any other value gives the social username fragment
 * for a SocialRegistrationTrack.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.litereg.phone.PhoneStepFactory
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationFactory
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.ui.domik.social.username.SocialUsernameFragment
import java.util.concurrent.Callable

/**
 * The track's type must match the variant, or a cast in call throws ClassCastException. For
 * example, RegistrationNavigator passes a RegTrack with variant 0.
 */
internal class TrackFragmentCallable(val track: BaseTrack, val variant: Int) : Callable<Any> {

    override fun call(): Any =
        when (variant) {
            0 -> BaseDomikFragment.baseNewInstance(
                track as RegTrack,
                PasswordCreationFactory()
            ) as PasswordCreationFragment
            else -> BaseDomikFragment.baseNewInstance(
                track as SocialRegistrationTrack,
                PhoneStepFactory(2)
            ) as SocialUsernameFragment
        }
}
