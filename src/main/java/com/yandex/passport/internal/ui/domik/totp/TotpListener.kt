package com.yandex.passport.internal.ui.domik.totp

import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult

/**
 * Told by the TOTP interaction how signing in with the one-time password ended.
 */
internal interface TotpListener {
    fun onTotpError(error: EventError)

    /** Signed in: [result] is the account of [track]. */
    fun onTotpSuccess(track: AuthTrack, result: DomikResult)
}
