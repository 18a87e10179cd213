/*
 * Pairs a login result with payment authorization arguments, which may be null.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.entities.LoginResult

public data class PassportAuthorizeQrResult(
    val passportLoginResult: LoginResult,
    val paymentAuthArguments: PassportPaymentAuthArguments?,
)
