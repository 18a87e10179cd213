/*
 * Names the fixed set of outcomes a domik screen can report. The private constructor means only
 * the companion's values exist, so the set cannot grow from outside. Because equals is not
 * overridden, two outcomes match only when they are the same instance.
 */
package com.yandex.passport.internal.analytics

/**
 * The outcome a domik screen reports with its screen_success event; [toString] is the message
 * sent with the event.
 */
class ScreenResult private constructor(private val message: String) {

    /**
     * The message is returned unchanged, so the value built from "auth_success" is sent as exactly
     * that text.
     */
    override fun toString(): String = message

    companion object {
        /**
         * No two values share a message, so each reported string leads back to exactly one value.
         */
        @JvmField val authSmsSendingSuccess = ScreenResult("auth_sms_sending_success")
        @JvmField val authSuccess = ScreenResult("auth_success")
        @JvmField val authSuccessByCookie = ScreenResult("auth_success_by_cookie")
        @JvmField val authSuccessBySms = ScreenResult("auth_success_by_sms")
        @JvmField val captchaRequired = ScreenResult("captcha_required")
        @JvmField val liteRegistration = ScreenResult("lite_registration")
        @JvmField val loginChosen = ScreenResult("login_chosen")
        @JvmField val magicLinkSent = ScreenResult("magic_link_sent")
        @JvmField val password = ScreenResult("password")
        @JvmField val notMyAccount = ScreenResult("not_my_account")
        @JvmField val passwordWithError = ScreenResult("password_with_error")
        @JvmField val phoneConfirmed = ScreenResult("phone_confirmed")
        @JvmField val regSmsSendingSuccess = ScreenResult("reg_sms_sending_success")
        @JvmField val regSuccess = ScreenResult("reg_success")
        @JvmField val registration = ScreenResult("registration")
        @JvmField val registrationPhoneConfirmed = ScreenResult("registration_phone_confirmed")
        @JvmField val registrationSmsSent = ScreenResult("registration_sms_sent")
        @JvmField val relogin = ScreenResult("relogin")
        @JvmField val skip = ScreenResult("skip")
        @JvmField val smsSendingSuccess = ScreenResult("sms_sending_success")
        @JvmField val smsSent = ScreenResult("sms_sent")
        @JvmField val successBind = ScreenResult("success_bind")
        @JvmField val successNeoPhonishAuth = ScreenResult("success_neo_phonish_auth")
        @JvmField val successNeoPhonishReg = ScreenResult("success_neo_phonish_reg")
        @JvmField val successPhonishAuth = ScreenResult("success_phonish_auth")
        @JvmField val suggestionRequested = ScreenResult("suggestion_requested")
        @JvmField val totpRequired = ScreenResult("totp_required")
        @JvmField val username = ScreenResult("username")
        @JvmField val usernameInput = ScreenResult("username_input")
    }
}
