package com.yandex.passport.api

/**
 * Arguments of the payment step that may follow a QR login.
 */
public interface PassportPaymentAuthArguments
