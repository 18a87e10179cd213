/*
 * Creates the social SMS code fragment when call runs: the base factory builds it for the track,
 * it is cast to SocialSmsFragment, and the phone confirmation result is stored in its arguments.
 */
package com.yandex.passport.internal.ui.domik.social

import androidx.fragment.app.Fragment
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordScreenFactory
import com.yandex.passport.internal.ui.domik.social.sms.SocialSmsFragment
import java.util.concurrent.Callable

class SmsConfirmationFragmentCallable(
    val track: SocialRegistrationTrack,
    val phoneConfirmationResult: PhoneConfirmationResult
) : Callable<Fragment> {
    override fun call(): Fragment = (BaseDomikFragment.baseNewInstance(track, ChoosePasswordScreenFactory(2)) as SocialSmsFragment).apply {
        // Throws a NullPointerException if the built fragment has no arguments bundle.
        arguments!!.putParcelable("phone_confirmation_result", phoneConfirmationResult)
    }
}
