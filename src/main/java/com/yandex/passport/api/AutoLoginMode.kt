package com.yandex.passport.api

/** Whether autologin picks the one account on the device or tries each of them. */
enum class AutoLoginMode {
    SINGLE_ACCOUNT,
    ALL_ACCOUNTS,
}
