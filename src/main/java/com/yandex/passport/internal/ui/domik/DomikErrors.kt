/*
 * Maps a throwable to an EventError code with exceptionToErrorCode, then classifies that code and
 * picks its string resource. Every classification reads the companion's tables: NETWORK_CODES for
 * isSupported, FATAL_CODES for recoverability, and MESSAGES for text and for knownErrorCodes,
 * which is built once per instance. Subclasses can override isErrorRecoverable, and through it
 * isFatal, as well as getErrorMessage.
 */
package com.yandex.passport.internal.ui.domik

import android.content.Context
import androidx.annotation.StringRes
import com.yandex.passport.R
import com.yandex.passport.common.exception.BaseException
import com.yandex.passport.internal.ui.EventError
import java.io.IOException

/**
 * Turns failures into error codes and error codes into messages for the domik screens.
 * Server failures carry their error code (e.g. "password.not_matched") as the exception message.
 */
open class DomikErrors {

    /**
     * Codes that the current screen shows itself; password codes are not among them, they are
     * shown on the password screen.
     */
    val knownErrorCodes: Set<String> = MESSAGES.keys.filterNot { it.startsWith("password.") }.toSet() - FATAL_CODES

    /**
     * IOException is matched first. A BaseException with a null message falls back to
     * UNKNOWN_ERROR, as does any other throwable.
     */
    fun exceptionToErrorCode(e: Throwable): EventError = when (e) {
        is IOException -> EventError(NETWORK_ERROR, e)
        is BaseException -> EventError(e.message ?: UNKNOWN_ERROR, e)
        else -> EventError(UNKNOWN_ERROR, e)
    }

    /** Network failures: shown over the whole screen rather than by the screen itself. */
    fun isSupported(errorCode: String): Boolean = errorCode in NETWORK_CODES

    /**
     * For example, "login.empty" is known, while "password.weak" (password prefix),
     * "track.not_found" (fatal) and any code missing from MESSAGES are not.
     */
    fun isKnownError(errorCode: String): Boolean = errorCode in knownErrorCodes

    /**
     * Delegates to the overridable isErrorRecoverable, so a subclass that changes recoverability
     * changes this result too.
     */
    fun isFatal(errorCode: String): Boolean = !isErrorRecoverable(errorCode)

    /**
     * By default only the three track codes are unrecoverable, so an unrecognised string counts as
     * recoverable.
     */
    open fun isErrorRecoverable(errorCode: String): Boolean = errorCode !in FATAL_CODES

    /** Title of the dialog for a fatal error. */
    open fun getErrorMessage(context: Context): String? = context.getString(R.string.passport_error_unknown)

    /**
     * A null code, or one missing from MESSAGES, gives the generic unknown-error string;
     * "backend.failed" gives passport_error_network_fail.
     */
    @StringRes
    fun getMessageRes(errorCode: String?): Int = errorCode?.let { MESSAGES[it] } ?: R.string.passport_error_unknown

    companion object {
        /**
         * The code given to every IOException; unlike the dotted server codes, it contains a
         * space.
         */
        const val NETWORK_ERROR = "network error"
        const val UNKNOWN_ERROR = "unknown error"

        /**
         * Each of these is also a key in MESSAGES, so getMessageRes has a message for it.
         */
        private val NETWORK_CODES = setOf(NETWORK_ERROR, "network.error", "backend.failed")
        private val FATAL_CODES = setOf("track.not_found", "track_id.invalid", "track.invalid_state")

        /**
         * Some codes share one string, e.g. both network codes, or all three track codes.
         * getMessageRes still resolves the "password." keys.
         */
        private val MESSAGES: Map<String, Int> = mapOf(
            NETWORK_ERROR to R.string.passport_error_network,
            "network.error" to R.string.passport_error_network,
            "backend.failed" to R.string.passport_error_network_fail,
            "track.not_found" to R.string.passport_error_track_invalid,
            "track_id.invalid" to R.string.passport_error_track_invalid,
            "track.invalid_state" to R.string.passport_error_track_invalid,
            "login.empty" to R.string.passport_error_login_empty,
            "login.not_available" to R.string.passport_error_login_not_available,
            "login.prohibitedsymbols" to R.string.passport_error_login_prohibited_symbols,
            "account.not_found" to R.string.passport_error_account_not_found,
            "fake.account.not_found.login" to R.string.passport_error_account_not_found,
            "password.empty" to R.string.passport_error_password_empty,
            "password.not_matched" to R.string.passport_error_password_incorrect,
            "password.weak" to R.string.passport_error_password_weak,
            "password.short" to R.string.passport_error_password_short,
            "first_name.empty" to R.string.passport_error_first_name_empty,
            "last_name.empty" to R.string.passport_error_last_name_empty,
            "phone.empty" to R.string.passport_error_phone_empty,
            "phone_number.invalid" to R.string.passport_error_phone_invalid,
            "code.empty" to R.string.passport_error_code_empty,
            "code.invalid" to R.string.passport_error_code_invalid,
            "captcha.empty" to R.string.passport_error_captcha_empty,
            "captcha.not_matched" to R.string.passport_error_captcha_incorrect,
            "otp.empty" to R.string.passport_error_otp_empty,
            "otp.not_matched" to R.string.passport_error_otp_incorrect,
        )
    }
}
