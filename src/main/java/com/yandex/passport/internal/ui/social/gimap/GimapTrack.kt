package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.internal.Environment

/**
 * What the mail (IMAP/SMTP) sign-in has gathered so far: the address, the settings of both servers
 * and the environment the account is added to. Each step returns a changed copy.
 */
data class GimapTrack(
    val email: String?,
    val imapSettings: GimapServerSettings,
    val smtpSettings: GimapServerSettings,
    val environment: Environment,
)
