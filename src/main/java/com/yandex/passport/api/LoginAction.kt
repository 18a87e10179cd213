package com.yandex.passport.api

/** How an account was signed in; passed to the host by ordinal. */
enum class LoginAction {
    EMPTY,
    PASSWORD,
    REGISTRATION,
    MAGIC_LINK,
    SMS,
    LOGIN_RESTORE,
    REG_NEO_PHONISH,
    MAILISH_GIMAP,
    QR_ON_TV,
}
