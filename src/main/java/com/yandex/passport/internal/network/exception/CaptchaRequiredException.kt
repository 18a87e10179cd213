package com.yandex.passport.internal.network.exception

/** The backend wants a captcha answered before it takes the password; [captchaUrl] is its image. */
class CaptchaRequiredException(val captchaUrl: String) : NetworkException2("captcha.required")
