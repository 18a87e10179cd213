package com.yandex.passport.internal.ui.social.gimap

/**
 * Errors of the mail (IMAP/SMTP) sign-in; [code] is the error code that the requests report and
 * that the screens show and send to analytics.
 */
enum class GimapError(val code: String) {
    SMTP_INCOMPLETE_PARAMS("smtp.incomplete_params"),
    UNKNOWN_ERROR("unknown error"),
}
