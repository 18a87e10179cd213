package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.internal.Environment

/** The mail sign-in flow, as its steps report to it. */
interface GimapListener {

    /** The environment the account is added to. */
    val environment: Environment

    /** [email] belongs to [provider], which has a sign-in of its own. */
    fun onProviderFound(email: String, provider: MailProvider)
}
