/*
 * Builds the SMS-code screen that follows a phone confirmation. Type 0 gives a
 * BindPhoneSmsFragment for the phone-binding flow, and any other type gives a
 * NeoPhonishAuthFragment. Both branches store the confirmation result under
 * "phone_confirmation_result", so either fragment reads it by the same key.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.bind_phone.sms.BindPhoneSmsFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthFragment
import java.util.concurrent.Callable

class PhoneSmsFragmentFactory(
    val track: BaseTrack,
    val result: PhoneConfirmationResult,
    val type: Int,
) : Callable<Any> {
    override fun call(): Any {
        when (type) {
            // Type 0 requires a BindPhoneTrack and the BindPhoneConfirmationResult subtype. It
            // fills the arguments itself instead of going through newInstance.
            0 -> {
                val bindPhoneTrack = track as BindPhoneTrack
                val validationResult = result as PhoneConfirmationResult.BindPhoneConfirmationResult
                val indexFragment = BindPhoneSmsFragment()
                indexFragment.arguments = Bundle().apply {
                    putAll(bundleOf("track" to bindPhoneTrack))
                    putParcelable("phone_confirmation_result", validationResult)
                }
                return indexFragment
            }
            else -> {
                val fragment = BaseDomikFragment.newInstance(track as RegTrack) {
                    NeoPhonishAuthFragment()
                } as NeoPhonishAuthFragment
                // The result is stored as given, without narrowing to a subtype, into the bundle
                // newInstance already filled with the track.
                fragment.arguments!!.putParcelable("phone_confirmation_result", result)
                return fragment
            }
        }
    }
}
