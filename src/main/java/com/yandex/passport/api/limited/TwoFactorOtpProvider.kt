package com.yandex.passport.api.limited

/**
 * Supplies one-time passwords of a second factor to the SDK.
 */
interface TwoFactorOtpProvider
