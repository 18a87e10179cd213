package com.yandex.passport.internal.ui.social.gimap

/**
 * Known settings of a mail provider's two servers, which fill in what the user left out of the
 * track's IMAP and SMTP settings.
 */
data class GimapServerHints(
    val imapHint: GimapHints.Hint,
    val smtpHint: GimapHints.Hint,
)
