package com.yandex.passport.api

/** How the login SDK shows the list of accounts on the device. */
enum class AccountListShowMode {
    FULLSCREEN,
    BOTTOM_SHEET,
}
