package com.yandex.passport.internal.ui.social.gimap

/** The steps of the mail (IMAP/SMTP) sign-in that the flow can be sent to. */
enum class GimapScreen {
    /** The address step. */
    IDENTIFIER,

    /** The password step of a mail server that has no sign-in of its own. */
    LOGIN,
}
