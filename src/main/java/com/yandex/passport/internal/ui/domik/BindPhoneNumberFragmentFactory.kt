/*
 * Builds a phone-binding number screen on demand. call() wraps the login properties, the
 * DomikResult and the email flag into a BindPhoneTrack. It then hands that track to a new
 * BindPhoneNumberFragment under the "track" argument key.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.bind_phone.phone_number.BindPhoneNumberFragment
import java.util.concurrent.Callable

internal class BindPhoneNumberFragmentFactory(
    val loginProperties: LoginProperties,
    val domikResult: DomikResult,
    val isEmailRequired: Boolean,
) : Callable<Fragment> {
    override fun call(): Fragment {
        // The second and third positions are passed as null, so only the three constructor values
        // travel with the track.
        val track = BindPhoneTrack(
            loginProperties,
            null,
            null,
            domikResult,
            isEmailRequired
        )
        val indexFragment = BindPhoneNumberFragment()
        indexFragment.arguments = Bundle().apply {
            putAll(bundleOf("track" to track))
        }
        return indexFragment
    }
}
