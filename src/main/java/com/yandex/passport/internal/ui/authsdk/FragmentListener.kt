/*
 * Handles three kinds of result, chosen by kind. Kind 0 launches an activity for result from an
 * ActivityResultInfo. Kind 1 finishes a DomikActivity and ignores the value. Any other kind
 * reports "fake.account.not_found.login" on a LiteRegistrationFragment.
 */
package com.yandex.passport.internal.ui.authsdk

import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.ActivityResultInfo
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.lite.LiteRegistrationFragment
import com.yandex.passport.internal.ui.util.ResultCallback

class FragmentListener(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : ResultCallback<Any> {
    override fun onResult(value: Any) {
        when (kind) {
            0 -> with(target as AuthSdkFragment) {
                val info = value as ActivityResultInfo
                // The intent is built with the fragment's context, and requestCode lets the
                // fragment match the reply when it comes back.
                startActivityForResult(info.createIntent(requireContext()), info.requestCode)
                Unit
            }
            1 -> with(target as DomikActivity) {
                finish()
                this
            }

            else -> with(target as LiteRegistrationFragment) {
                val newTrack = value as AuthTrack
                // The error is reported whatever the track contains.
                onEventError(EventError("fake.account.not_found.login"))
            }
        }
    }
}
