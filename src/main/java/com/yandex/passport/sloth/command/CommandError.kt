/*
 * Closed set of command error codes: fixed cases are singleton objects, and two classes build the
 * message from caller-supplied text.
 */
package com.yandex.passport.sloth.command

sealed class CommandError(val message: String) {
    object BadTypes : CommandError("bad_types")
    object InvalidMessage : CommandError("invalid_message")
    object NoSecrets : CommandError("no_secrets")
    object NoCodeInSms : CommandError("no_code_in_sms")
    object PhoneHintNotAvailable : CommandError("phone_hint_not_available")
    object SaveError : CommandError("save_error")
    object UnsupportedProvider : CommandError("unsupported_provider")
    class CustomError(message: String) : CommandError(message)
    /**
     * Prefixes the given text, so "timeout" becomes "otp_obtaining_error_timeout".
     */
    class OtpObtainingError(message: String) : CommandError("otp_obtaining_error_$message")
}
