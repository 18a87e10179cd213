package com.yandex.passport.internal.ui.domik.totp

import com.yandex.passport.internal.ui.EventError

/**
 * Told by the TOTP interaction when signing in with the one-time password failed.
 */
fun interface TotpListener {
    fun onTotpError(error: EventError)
}
