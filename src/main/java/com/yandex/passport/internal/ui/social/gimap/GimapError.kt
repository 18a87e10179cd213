package com.yandex.passport.internal.ui.social.gimap

import androidx.annotation.StringRes
import com.yandex.passport.R

/**
 * Errors of the mail (IMAP/SMTP) sign-in; [code] is the error code that the requests report and
 * that the screens send to analytics, [messageRes] the message that they show.
 */
enum class GimapError(val code: String, @StringRes val messageRes: Int) {
    SMTP_INCOMPLETE_PARAMS("smtp.incomplete_params", R.string.passport_error_unknown),
    UNKNOWN_ERROR("unknown error", R.string.passport_error_unknown),
}
