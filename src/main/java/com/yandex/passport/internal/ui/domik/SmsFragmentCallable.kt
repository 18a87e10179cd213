/*
 * Builds the SMS code entry screen on demand. The call method creates the fragment from the
 * registration track through the base factory, then adds the phone confirmation result to the
 * fragment's arguments under a fixed key.
 */
package com.yandex.passport.internal.ui.domik

import androidx.fragment.app.Fragment
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.litereg.phone.PhoneStepFactory
import com.yandex.passport.internal.ui.domik.sms.SmsCodeEntryFragment
import java.util.concurrent.Callable

internal class SmsFragmentCallable(val regTrack: RegTrack, val result: PhoneConfirmationResult) :
    Callable<Any> {
    override fun call(): Any {
        val fragment: Fragment =
            BaseDomikFragment.baseNewInstance(regTrack, PhoneStepFactory(1)) as SmsCodeEntryFragment
        // This depends on the base factory having set arguments; without them, the !! throws
        // NullPointerException.
        fragment.arguments!!.putParcelable("phone_confirmation_result", result)
        return fragment
    }
}
